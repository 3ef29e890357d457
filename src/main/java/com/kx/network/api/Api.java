package com.kx.network.api;

import android.content.Context;

import com.kx.common.tool.NetWorkHelper;

import h.a.a.a.g_2;

import java.io.File;
import java.util.concurrent.TimeUnit;

import k.c0;
import k.f0;
import k.h0;
import k.h_2;
import k.i_2;
import k.l0.e_2;
import k.l0.h.f_2;
import k.z;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Api
{
	public static IRequester mIRequester;

	/**
	 * 获取接口调用对象
	 * @return 接口调用对象
	 */
	public static IRequester call()
	{
		return mIRequester;
	}

	/**
	 * 获取接口请求路径
	 * @return 接口请求路径
	 */
	public static String getHttpHost()
	{
		return "https://www.chatroom.example";
	}



	/**
	 * 获取通讯请求路径
	 * @return 通讯请求路径
	 */
	public static String getWsHost()
	{
        return "ws://www.chatroom.example:2345";
	}

	
	/**
	 * 接口API构造
	 */
	public static void builder( Context context )
	{
		z HeaderInterceptor = new z()
		{
			@Override
			public h0 intercept( z.a chain )
			{
				f0 request = ( ( f_2 ) chain ).e;

				f0 newRequest = new f0.a( request ).a();

				return ( ( f_2 ) chain ).a( newRequest );
			}
		};
		k.m0.a loggerInterceptor = new k.m0.a( new k.m0.a.b()
		{
			@Override
			public void log( String message )
			{
			}
		} );

		loggerInterceptor.b = k.m0.a.a_2.BODY;

		c0.b builder = new c0.b();
		builder.j = new h_2( new File( context.getCacheDir(), "api" ), 50 * 1024 * 1024 ); // 缓存
		builder.k_3 = null;
		builder.y = e_2.a( "timeout", 15, TimeUnit.SECONDS ); // 连接超时
		builder.z = e_2.a( "timeout", 15, TimeUnit.SECONDS ); // 读取超时
		builder.A = e_2.a( "timeout", 15, TimeUnit.SECONDS ); // 写入超时
		builder.e.add( loggerInterceptor );
		builder.w = true; // 失败重试
		{
			z networkInterceptor = new z()
			{
				@Override
				public h0 intercept( z.a chain )
				{
					f0        request        = ( ( f_2 ) chain ).e;
					f0.a requestBuilder = null;

					if( !NetWorkHelper.isNetworkConnected( context ) )
					{
						//无网络
						requestBuilder = new f0.a( request );
						requestBuilder.a( i_2.o );
					}
					else
					{
						//有网络
						requestBuilder = new f0.a( request );
						requestBuilder.a( i_2.n );
					}

					f0 build = requestBuilder.a();

					return ( ( f_2 ) chain ).a( build );
				}
			};
			z cacheInterceptor = new z()
			{
				@Override
				public h0 intercept( z.a chain )
				{
					f0 request = ( ( f_2 ) chain ).e;

					//获取响应数据
					h0 originalResponse = ( ( f_2 ) chain ).a( request );

					i_2.a builder = new i_2.a();
					{
						long seconds = TimeUnit.SECONDS.toSeconds( 10 );
						builder.c = seconds > Integer.MAX_VALUE ? Integer.MAX_VALUE : ( int ) seconds;//保存10秒
					}

					i_2 cacheControl = new i_2( builder );

					//originalResponse解析出来的
					h0.a newBuilder = new h0.a( originalResponse );
					{
						newBuilder.f.c( "Pragma" );
						newBuilder.a( "Cache-Control", cacheControl.toString() );
					}
					h0 build = newBuilder.a();

					return build;
				}
			};

			builder.e.add( networkInterceptor );
			builder.f.add( cacheInterceptor );
		}


		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl( getHttpHost() )
				.client( new c0( builder ) )
				.addConverterFactory( GsonConverterFactory.create() )
				.addCallAdapterFactory( new g_2( i.a.a.i.a.a_4, false ) )
				.build();

		mIRequester = retrofit.create( IRequester.class );
	}
}
