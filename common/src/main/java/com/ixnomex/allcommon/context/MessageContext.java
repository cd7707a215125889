package com.ixnomex.allcommon.context;

/**
 * Common parent of the messages that the services parse, convert and notify.
 */
public abstract class MessageContext {
}
