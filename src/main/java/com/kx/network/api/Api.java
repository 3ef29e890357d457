/*
 * Builds and holds the one Retrofit-backed IRequester that the app's HTTP calls go through.
 * builder(context) must run before call(), because call() only returns the static field that
 * builder fills. The OkHttp client it assembles has a disk cache and two interceptors. One picks
 * network or cache for every request based on connectivity. The other rewrites network responses
 * so they can be cached for ten seconds, which lets offline requests be answered from stored
 * replies.
 */
package com.kx.network.api;

import android.content.Context;

import com.kx.common.tool.NetWorkHelper;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class Api
{
	/**
	 * Null until builder runs; each builder call replaces it with a new proxy over a new client.
	 */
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
		// Read only when builder creates Retrofit, so changing the property afterwards has no
		// effect until builder runs again.
		return System.getProperty( "virgin.http.host", "https://www.chatroom.example" );
	}



	/**
	 * 获取通讯请求路径
	 * @return 通讯请求路径
	 */
	public static String getWsHost()
	{
        return System.getProperty( "virgin.ws.host", "wss://www.chatroom.example:2345" );
	}

	
	/**
	 * 接口API构造
	 */
	public static void builder( Context context )
	{
		Interceptor headerInterceptor = new Interceptor()
		{
			@Override
			public Response intercept( Interceptor.Chain chain ) throws IOException
			{
				Request request = chain.request();

				Request newRequest = request.newBuilder().build();

				return chain.proceed( newRequest );
			}
		};
		HttpLoggingInterceptor loggerInterceptor = new HttpLoggingInterceptor( new HttpLoggingInterceptor.Logger()
		{
			@Override
			public void log( String message )
			{
			}
		} );

		loggerInterceptor.setLevel( HttpLoggingInterceptor.Level.BODY );

		OkHttpClient.Builder builder = new OkHttpClient.Builder();
		// 50 * 1024 * 1024 = 52,428,800 bytes, kept in an api folder under the app cache
		// directory.
		builder.cache( new Cache( new File( context.getCacheDir(), "api" ), 50 * 1024 * 1024 ) ); // 缓存
		builder.connectTimeout( 15, TimeUnit.SECONDS ); // 连接超时
		builder.readTimeout( 15, TimeUnit.SECONDS ); // 读取超时
		builder.writeTimeout( 15, TimeUnit.SECONDS ); // 写入超时
		builder.addInterceptor( loggerInterceptor );
		builder.retryOnConnectionFailure( true ); // 失败重试
		{
			Interceptor networkInterceptor = new Interceptor()
			{
				@Override
				public Response intercept( Interceptor.Chain chain ) throws IOException
				{
					Request        request        = chain.request();
					Request.Builder requestBuilder = null;

					// Added as an application interceptor, so it runs once per call. With no
					// network, FORCE_CACHE lets OkHttp answer from the cache however stale, and a
					// cache miss returns a 504 without any network attempt. With network,
					// FORCE_NETWORK skips the cache when reading.
					if( !NetWorkHelper.isNetworkConnected( context ) )
					{
						//无网络
						requestBuilder = request.newBuilder();
						requestBuilder.cacheControl( CacheControl.FORCE_CACHE );
					}
					else
					{
						//有网络
						requestBuilder = request.newBuilder();
						requestBuilder.cacheControl( CacheControl.FORCE_NETWORK );
					}

					Request build = requestBuilder.build();

					return chain.proceed( build );
				}
			};
			Interceptor cacheInterceptor = new Interceptor()
			{
				@Override
				public Response intercept( Interceptor.Chain chain ) throws IOException
				{
					Request request = chain.request();

					//获取响应数据
					Response originalResponse = chain.proceed( request );

					CacheControl.Builder builder = new CacheControl.Builder();
					{
						builder.maxAge( 10, TimeUnit.SECONDS );//保存10秒
					}

					CacheControl cacheControl = builder.build();

					//originalResponse解析出来的
					Response.Builder newBuilder = originalResponse.newBuilder();
					{
						newBuilder.removeHeader( "Pragma" );
						newBuilder.header( "Cache-Control", cacheControl.toString() );
					}
					Response build = newBuilder.build();

					return build;
				}
			};

			builder.addInterceptor( networkInterceptor );
			builder.addNetworkInterceptor( cacheInterceptor );
		}


		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl( getHttpHost() )
				.client( builder.build() )
				.addConverterFactory( GsonConverterFactory.create() )
				.addCallAdapterFactory( RxJava3CallAdapterFactory.createWithScheduler( Schedulers.io() ) )
				.build();

		mIRequester = retrofit.create( IRequester.class );
	}
}
