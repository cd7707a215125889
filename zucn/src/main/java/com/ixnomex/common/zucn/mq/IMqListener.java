package com.ixnomex.common.zucn.mq;

public interface IMqListener {

	/**
	 * @throws Exception 启动失败
	 */
	void startMq() throws Exception;

	/**
	 * @throws Exception 关闭失败
	 */
	void stopMq() throws Exception;
}
