/*
 * Generic reply wrapper; success() is true only when error is zero.
 */
package com.kx.network.api;

import java.io.Serializable;

public class BaseResponse<T> implements Serializable
{
	public int error;
	public boolean success()
	{
		return 0 == error;
	}

	public String msg;
	public T    data;
}
