package com.kx.network.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.kx.database.entities.BannerEntity;
import com.kx.database.entities.GiftEntity;
import com.kx.database.entities.RoomEntity;
import com.kx.database.entities.UserEntity;
import com.kx.database.models.ExchangeReportModel;
import com.kx.database.models.TencentLicenseModel;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Url;

public interface IRequester
{
	/**
	 * 获取基础资源
	 * @return 基础资源配置
	 */
	@GET( "open/resource/base" )
	Observable<BaseResponse<JsonObject>> base();

	/**
	 * 登录系统
	 * @param params 系统登录请求参数
	 * @return 用户信息
	 */
	@FormUrlEncoded
	@POST( "open/login" )
	Observable<BaseResponse<UserEntity>> login( @FieldMap HashMap<String, Object> params );

	/**
	 * 注销系统
	 * @param params 系统注销请求参数
	 * @return 返回结果
	 */
	@FormUrlEncoded
	@POST( "open/logout" )
	Observable<BaseResponse<JsonObject>> logout( @FieldMap HashMap<String, Object> params );

	/**
	 * 断线重连
	 * @return 返回结果
	 */
	@FormUrlEncoded
	@POST( "open/reconnect" )
	Observable<BaseResponse<JsonObject>> reconnect( @FieldMap HashMap<String, Object> params );

	/**
	 * 微信授权
	 */
	@FormUrlEncoded
	@POST( "oauth/wechat/oauth2" )
	Observable<BaseResponse<String>> oauth2( @FieldMap HashMap<String, Object> params );

	/**
	 * 读取车库资源
	 * @param version 资源版本
	 * @return 车库资源信息
	 */
	@GET( "open/resource/garage/android/{version}" )
	Observable<BaseResponse<JsonObject>> garage( @Path( "version" ) int version );

	/**
	 * 读取用户的关系进行返回
	 * @param account 用户账户
	 * @param uuid    用户标识
	 * @return 用户信息
	 */
	@POST( "open/member/brief/{account}/{uuid}" )
	Observable<BaseResponse<UserEntity>> brief( @Path( "account" ) int account, @Path( "uuid" ) String uuid );

	/**
	 * 读取用户的列表进行返回
	 * @return 用户信息（列表）
	 */
	@FormUrlEncoded
	@POST( "open/member/batch" )
	Observable<BaseResponse<List<UserEntity>>> memberUpdate( @FieldMap HashMap<String, Object> params );

	/**
	 * 上传用户日志
	 * @param fileParts  请求参数
	 * @param imageParts 图片参数
	 * @return 返回结果
	 */
	@Multipart
	@POST( "fs/logger" )
	Observable<BaseResponse<String>> logger( @PartMap HashMap<String, RequestBody> fileParts, @Part MultipartBody.Part imageParts );

	/**
	 * 读取等级资源
	 * @param version 资源版本
	 * @return 等级信息
	 */
	@GET( "open/resource/level/android/{version}" )
	Observable<BaseResponse<JsonObject>> level( @Path( "version" ) int version );

	/**
	 * 读取横幅信息
	 * @param id 横幅标识
	 * @return 横幅信息
	 */
	@GET( "open/resource/banner/{id}" )
	Observable<BaseResponse<BannerEntity>> banner( @Path( "id" ) int id );

	/**
	 * 充值账户信息
	 * @return 充值账户信息
	 */
	@FormUrlEncoded
	@POST
	Observable<BaseResponse<JsonObject>> recharge( @Url String url, @FieldMap HashMap<String, Object> params );

	/**
	 * 银行账户信息
	 * @param params 请求参数
	 * @return 银行账户信息
	 */
	@POST( "open/finance/bank" )
	@FormUrlEncoded
	Observable<BaseResponse<JsonObject>> bank( @FieldMap HashMap<String, Object> params );

	/**
	 * 读取腾讯授权信息
	 * @param uuid 用户标识
	 * @return 授权信息
	 */
	@GET( "open/resource/tencent/{uuid}" )
	Observable<BaseResponse<TencentLicenseModel>> tencent( @Path( "uuid" ) String uuid );

	/**
	 * 上传用户头像
	 * @param fileParts  请求参数
	 * @param imageParts 图片参数
	 * @return 用户头像地址
	 */
	@Multipart
	@POST( "fs/oss/upload" )
	Observable<BaseResponse<String>> upload( @PartMap HashMap<String, RequestBody> fileParts, @Part MultipartBody.Part imageParts );

	/**
	 * 忘记密码（修改密码请求）
	 * @param params 请求参数
	 * @return 返回结果
	 */
	@FormUrlEncoded
	@POST( "open/member/passwd" )
	Observable<BaseResponse<Boolean>> passwd( @FieldMap HashMap<String, Object> params );

	/**
	 * 发送短信验证码
	 * @param params 请求参数
	 * @return 返回结果
	 */
	@FormUrlEncoded
	@POST( "open/sms/send" )
	Observable<BaseResponse<JsonObject>> sms( @FieldMap HashMap<String, Object> params );

	/**
	 * 修改手机号
	 * @param params 请求参数
	 * @return 返回结果
	 */
	@FormUrlEncoded
	@POST( "open/member/mobile" )
	Observable<BaseResponse<Boolean>> mobile( @FieldMap HashMap<String, Object> params );


	/**
	 * 修改安全密码
	 * @param params 请求参数
	 * @return 返回结果
	 */
	@FormUrlEncoded
	@POST( "open/member/security" )
	Observable<BaseResponse<JsonObject>> security( @FieldMap HashMap<String, Object> params );

	/**
	 * 修改用户资料
	 * @param params 请求参数
	 * @return 返回结果
	 */
	@FormUrlEncoded
	@POST( "open/member/profile" )
	Observable<BaseResponse<JsonObject>> profile( @FieldMap HashMap<String, Object> params );

	/**
	 * 修改用户更多
	 * @param params 请求参数
	 * @return 返回结果
	 */
	@FormUrlEncoded
	@POST( "open/member/extra" )
	Observable<BaseResponse<Boolean>> extra( @FieldMap HashMap<String, Object> params );

	/**
	 * 修改用户头像
	 * @param params 请求参数
	 * @return 返回结果
	 */
	@FormUrlEncoded
	@POST( "open/member/avatar" )
	Observable<BaseResponse<Boolean>> avatar( @FieldMap HashMap<String, Object> params );

	/**
	 * 读取用户资产
	 * @param params 请求参数
	 * @return 返回结果
	 */
	@FormUrlEncoded
	@POST( "open/member/assets" )
	Observable<BaseResponse<JsonObject>> assets( @FieldMap HashMap<String, Object> params );

	/**
	 * 提交实名认证
	 * @param params 请求参数
	 * @return 返回结果
	 */
	@FormUrlEncoded
	@POST( "open/certificate" )
	Observable<BaseResponse<JsonObject>> certified( @FieldMap HashMap<String, Object> params );

	/**
	 * 银行提现
	 * @param params 请求参数
	 * @return 返回结果
	 */
	@FormUrlEncoded
	@POST( "open/finance/withdraw" )
	Observable<BaseResponse<JsonObject>> withdraw( @FieldMap HashMap<String, Object> params );

	/**
	 * @param params 请求参数
	 * @return 返回结果
	 */
	@FormUrlEncoded
	@POST( "open/finance/tex" )
	Observable<BaseResponse<JsonObject>> tex( @FieldMap HashMap<String, Object> params );

	/**
	 * 玩家互换
	 * @param params 请求参数
	 * @return 返回结果
	 */
	@FormUrlEncoded
	@POST( "open/finance/exchange" )
	Observable<BaseResponse<Boolean>> exchange( @FieldMap HashMap<String, Object> params );

	/**
	 * 读取请求好友关系
	 * @param uuid    用户标识
	 * @param account 用户账户
	 * @return 关系信息
	 */
	@GET( "open/member/batch/{uuid}/{account}" )
	Observable<BaseResponse<JsonObject>> memberRequest( @Path( "uuid" ) String uuid, @Path( "account" ) int account );

	/**
	 * 读取表情资源
	 * @param version 版本
	 * @return 资源文件信息
	 */
	@GET( "open/resource/emoji/{version}" )
	Observable<BaseResponse<JsonObject>> emoji( @Path( "version" ) int version );

	/**
	 * 读取礼物列表
	 * @param uuid 用户标识
	 * @return 礼物列表信息
	 */
	@GET( "open/resource/gift/gifts/{uuid}" )
	Observable<BaseResponse<List<GiftEntity>>> gifts( @Path( "uuid" ) String uuid );

	/**
	 * 读取用户交易记录
	 * @param params 请求参数
	 * @return 记录信息
	 */
	@FormUrlEncoded
	@POST( "open/reports/exchange" )
	Observable<BaseResponse<List<ExchangeReportModel>>> exchangeReports( @FieldMap HashMap<String, Object> params );

	/**
	 * 读取充值记录
	 * @param params 请求参数
	 * @return 记录信息
	 */
	@FormUrlEncoded
	@POST( "open/reports/recharge" )
	Observable<BaseResponse<JsonArray>> rechargeReports( @FieldMap HashMap<String, Object> params );

	/**
	 * 读取流水账号
	 * @param params 请求参数
	 * @return 记录信息
	 */
	@FormUrlEncoded
	@POST( "pay/bundle" )
	Observable<BaseResponse<JsonObject>> bundle( @FieldMap HashMap<String, Object> params );

	/**
	 * 获取最新固定房间
	 * @return 固定房间列表
	 */
	@GET( "open/room/sites" )
	Observable<BaseResponse<List<RoomEntity>>> sites();

	/**
	 * 获取房间列表
	 * @return 房间列表
	 */
	@GET( "open/room/batch/android" )
	Observable<BaseResponse<List<RoomEntity>>> roomBatch();

	/**
	 * 读取房间信息
	 * @param serial 房间号
	 * @param uuid    用户标识
	 * @return 房间信息
	 */
	@GET( "open/room/summary/{serial}/{uuid}" )
	Observable<BaseResponse<JsonObject>> roomSummary( @Path( "serial" ) int serial, @Path( "uuid" ) String uuid );

	/**
	 * 读取红包记录
	 * @param params 请求参数
	 * @return 记录信息
	 */
	@FormUrlEncoded
	@POST( "open/reports/redpacket" )
	Observable<BaseResponse<JsonArray>> redPacketReports( @FieldMap HashMap<String, Object> params );

	/**
	 * 发送红包
	 * @param params 请求参数
	 * @return 返回结果
	 */
	@FormUrlEncoded
	@POST( "open/consume/redpacket" )
	Observable<BaseResponse<JsonObject>> redPacket( @FieldMap HashMap<String, Object> params );

	/**
	 * 房间加入
	 * @param params 请求参数
	 * @return 返回结果
	 */
	@FormUrlEncoded
	@POST( "open/room/wnd/join" )
	Observable<BaseResponse<JsonObject>> joinSiteRoom( @FieldMap HashMap<String, Object> params );

	/**
	 * 房间离开
	 * @param params 请求参数
	 * @return 返回结果
	 */
	@FormUrlEncoded
	@POST( "open/room/wnd/leave" )
	Observable<BaseResponse<JsonObject>> leaveSiteRoom( @FieldMap HashMap<String, Object> params );
}
