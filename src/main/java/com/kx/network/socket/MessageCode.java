/*
 * Holds the integer codes carried over the chat socket, grouped by area: system 0–12 and 99,
 * member profile 30, rooms 100–114, friends 200–203, groups 300 and live 400–410. There are also
 * smaller code sets that mostly start at 1 and reuse the same numbers, so a code only means
 * something next to the group it belongs to. SocketService compares msgType with MsgType_Room_Join
 * to choose its System or Site broadcast, and SocketClient's heartbeat sends msgType 0, the value
 * of MsgType_Sys_Ping.
 */
package com.kx.network.socket;

/**
 * Only static final int constants, so the compiler inlines them into callers; changing a value
 * needs those callers recompiled, and nothing stops two codes from sharing a value.
 */
public class MessageCode
{

	/*=====================================================================================================================
	|																													  |
	|    基础消息 -- 消息类型定义															       							  |
	|																													  |
	---------------------------------------------------------------------------------------------------------------------*/

	public final static int MsgType_Message_Text   = 0x01;
	/**
	 * Image, sound and custom take 2 to 4, overlapping the giving, device and prize sets, so these
	 * kinds are told apart only by context, not by value.
	 */
	public final static int MsgType_Message_Img    = 0x02;
	public final static int MsgType_Message_Sound  = 0x03;
	public final static int MsgType_Message_Custom = 0x04;

    /*=====================================================================================================================
    |																													  |
    |    在线状态 -- 消息类型定义																       							  |
    |																													  |
    ---------------------------------------------------------------------------------------------------------------------*/

    public final static int MsgType_Online_Status_Offline = 0; // 用户离线
    /**
     * Statuses run 0 to 4 with offline at 0; 0 is also the value of MsgType_Sys_Ping and
     * MsgType_Member_Profile_Full.
     */
    public final static int MsgType_Online_Status_Online  = 1; // 用户在线
    public final static int MsgType_Online_Status_Stealth  = 2; // 用户隐身
    public final static int MsgType_Online_Status_Busy    = 3; // 用户忙碌
    /**
     * Force shares 4 with MsgType_Sys_Close and MsgType_Notice_Management.
     */
    public final static int MsgType_Online_Status_Force   = 4; // 强制下线

    /*=====================================================================================================================
    |																													  |
    |    自定义消息 -- 消息类型定义																       							  |
    |																													  |
    ---------------------------------------------------------------------------------------------------------------------*/

    public final static int MsgType_Game_Dice = 0x01; // 摇骰子

    /*=====================================================================================================================
    |																													  |
    |    用户设备 -- 消息类型定义															       							  |
    |																													  |
    ---------------------------------------------------------------------------------------------------------------------*/

    public final static int MsgType_Device_Find          = 0x01; // 设备搜索
    public final static int MsgType_Device_Mic_Status    = 0x02; // 设备麦克
    /**
     * Camera at 3 has the same value as MsgType_Sys_Online and MsgType_Room_Seats_Secret.
     */
    public final static int MsgType_Device_Camera_Status = 0x03; // 设备镜头

	/*=====================================================================================================================
	|																													  |
	|    用户好友 -- 消息类型定义                                                    							  |
	|																													  |
	---------------------------------------------------------------------------------------------------------------------*/

	public final static int MsgType_Friend_Join     = 200; // 好友加入
	/**
	 * 200 to 203 are all at least MsgType_Room_Join, so a message with one of these as msgType
	 * goes to SocketService's Site action, not System.
	 */
	public final static int MsgType_Friend_Message  = 201; // 好友消息
	public final static int MsgType_Friend_Apply    = 202; // 好友申请
	public final static int MsgType_Friend_Feedback = 203; // 申请反馈

	/*=====================================================================================================================
	|																													  |
	|    用户分组 -- 消息类型定义                                                    							  |
	|																													  |
	---------------------------------------------------------------------------------------------------------------------*/

	public final static int MsgType_Group_Join = 300; // 分组加入

	/*=====================================================================================================================
	|																													  |
	|    直播间 -- 消息类型定义                                                    									  |
	|																													  |
	---------------------------------------------------------------------------------------------------------------------*/

	public final static int MsgType_Live_Join      = 400; // 直播加入
	/**
	 * Live codes 400 to 410 are likewise 100 or more and route to the Site broadcast.
	 */
	public final static int MsgType_Live_Leave     = 401; // 直播离开
	public final static int MsgType_Live_Kick      = 402; // 直播踢出
	public final static int MsgType_Live_Management= 403; // 直播管理
	/**
	 * Members 404 and seats 405 sit beside the room codes MsgType_Room_Member 114 and
	 * MsgType_Room_Seats_Status 103; all four land on Site.
	 */
	public final static int MsgType_Live_Members   = 404; // 直播成员
	public final static int MsgType_Live_Seats     = 405; // 直播坐席
	public final static int MsgType_Live_Mode      = 406; // 直播模式
	public final static int MsgType_Live_Link      = 407; // 直播连麦
	public final static int MsgType_Live_Pk        = 408; // 直播PK
	public final static int MsgType_Live_Toast     = 409; // 直播提示
	/**
	 * 410 is the highest code defined here; a larger value would still route to Site, since
	 * routing checks only the lower bound.
	 */
	public final static int MsgType_Live_Push      = 410; // 直播拉流

    /*=====================================================================================================================
    |																													  |
    |    聊天室 -- 消息类型定义                                                                                      	  |
    |																													  |
    ---------------------------------------------------------------------------------------------------------------------*/

    public final static int MsgType_Room_Join          = 100; // 房间加入
    /**
     * Room codes start exactly at the routing threshold, so MsgType_Room_Join itself, 100, goes to
     * Site.
     */
    public final static int MsgType_Room_Notice        = 101; // 房间公告
    public final static int MsgType_Room_Welcome       = 102; // 房间欢迎
    public final static int MsgType_Room_Seats_Status  = 103; // 房间状态
    public final static int MsgType_Room_Device_Status = 104; // 设备状态

    /**
     * No code here has value 105; numbering resumes at 106.
     */
    public final static int MsgType_Room_Message  = 106; // 房间消息
	public final static int MsgType_Room_Leave    = 107; // 房间离开
    public final static int MsgType_Room_KickOut  = 108; // 房间踢出
    public final static int MsgType_Room_Media    = 109; // 房间推流
    public final static int MsgType_Room_Link     = 110; // 房间连麦
    public final static int MsgType_Room_Secret   = 111; // 房间私密
    public final static int MsgType_Room_Game     = 112; // 房间游戏
    public final static int MsgType_Room_Seal     = 113; // 房间封印
    /**
     * 114 ends the room block; new room codes from 115 to 199 stay clear of the friend block at
     * 200.
     */
    public final static int MsgType_Room_Member   = 114; // 房间成员

    /**
     * Seat actions use 1 and 2, a separate set from the seat modes just below, which also start at
     * 1.
     */
    public final static int MsgType_Room_Seat_SitDown = 1; // 房间坐下
    public final static int MsgType_Room_Seat_GetUp   = 2; // 房间起身

    /**
     * Seat modes run 1 to 6 with no zero entry, so a 0 matches none of them.
     */
    public final static int MsgType_Room_Seats_Public  = 1; // 房间坐席-公开
    public final static int MsgType_Room_Seats_Private = 2; // 房间坐席-私密
    public final static int MsgType_Room_Seats_Secret  = 3; // 房间坐席-秘密
    public final static int MsgType_Room_Seats_Line    = 4; // 房间坐席-等线
    public final static int MsgType_Room_Seats_Fee     = 5; // 房间坐席-收费
    public final static int MsgType_Room_Seats_Link    = 6; // 房间坐席-连麦

    /**
     * Ask and response are 1 and 2, the same pair as sit-down and get-up.
     */
    public final static int MsgType_Room_Secret_Ask      = 1; // 私密申请
    public final static int MsgType_Room_Secret_Response = 2; // 私密反馈

    /*=====================================================================================================================
    |																													  |
    |    消息类型定义 -- 赠送礼物                                                                                 	  |
    |                                                                                                                   |
    ---------------------------------------------------------------------------------------------------------------------*/

    public final static int MsgType_Giving_In_Room   = 0x01; // 房间礼物
    /**
     * Giving scopes 1 to 3 have the same values as MsgType_Prize_Lucky through
     * MsgType_Prize_FerryWheel, so each set needs its own context.
     */
    public final static int MsgType_Giving_To_Friend = 0x02; // 个人礼物
    public final static int MsgType_Giving_Broadcast = 0x03; // 全局礼物

    /*=====================================================================================================================
    |																													  |
    |    消息类型定义 -- 系统信息																  						  |
    |																													  |
    ---------------------------------------------------------------------------------------------------------------------*/
	public final static int MsgType_Sys_Ping = 0;

	/**
	 * System codes 0 to 12 and 99 are all below MsgType_Room_Join, so SocketService broadcasts
	 * each of them on the System action.
	 */
	public final static int MsgType_Sys_Connected = 1;// 登录信息
	public final static int MsgType_Sys_Notice    = 2;// 系统公告
	public final static int MsgType_Sys_Online    = 3;// 上线情况
	public final static int MsgType_Sys_Close     = 4;

	/**
	 * Resource is top-level code 5. The Res values 1 to 7 below it reuse top-level numbers: for
	 * example, MsgType_Sys_Res_Member and MsgType_Sys_RedPacket are both 7.
	 */
	public final static int MsgType_Sys_Resource    = 5;// 资源加载
	public final static int MsgType_Sys_Res_Base    = 1;// 基础缓存
	public final static int MsgType_Sys_Res_Gift    = 2;// 礼物缓存
	public final static int MsgType_Sys_Res_Level   = 3;// 等级缓存
	public final static int MsgType_Sys_Res_Garage  = 4;// 车库缓存
	public final static int MsgType_Sys_Res_Room    = 5;// 房间缓存
	public final static int MsgType_Sys_Res_Group   = 6;// 分组缓存
	public final static int MsgType_Sys_Res_Member  = 7;// 成员缓存

	/**
	 * Top-level numbering resumes here at 6, right after MsgType_Sys_Resource.
	 */
	public final static int MsgType_Sys_Prize      = 6;// 奖品信息
	public final static int MsgType_Sys_RedPacket  = 7;// 红包信息
	public final static int MsgType_Sys_Trade_Gift = 8;// 交易礼物
	public final static int MsgType_Sys_Throne     = 9;// 王位信息

	/**
	 * Marquee 10, Async 11 and Bullet 12 continue the top-level sequence, separate from the
	 * MsgType_Marquee_* and MsgType_Bullet_Ferries values.
	 */
	public final static int MsgType_Sys_Marquee     = 10;// 跑马灯信息
	public final static int MsgType_Sys_Async       = 11;// 同步信息
	public final static int MsgType_Sys_Bullet      = 12;// 弹幕信息
	/**
	 * 99 sits just below MsgType_Room_Join; moving it to 100 or more would send it to the Site
	 * broadcast instead of System.
	 */
	public final static int MsgType_Sys_Upload      = 99;// 上传完成

    /*=====================================================================================================================
    |																													  |
    |    消息类型定义 -- 系统通知																  						  |
    |																													  |
    ---------------------------------------------------------------------------------------------------------------------*/

    public final static int MsgType_Notice_Alert          = 1;// 提示消息
    /**
     * Notice kinds run 1 to 9 with no zero entry.
     */
    public final static int MsgType_Notice_Horn           = 2;// 喇叭消息
    public final static int MsgType_Notice_Temporary      = 3;// 临时消息
    public final static int MsgType_Notice_Management     = 4;// 管理消息
    public final static int MsgType_Notice_Info_settings  = 5;// 选项设置
    public final static int MsgType_Notice_Greetings      = 6;// 问候消息
    public final static int MsgType_Notice_Notice         = 7;// 公告信息
    public final static int MsgType_Notice_Dismiss        = 8;// 注销消息
    public final static int MsgType_Notice_Error          = 9;// 错误消息

    /*=====================================================================================================================
    |																													  |
    |    消息类型定义 -- 用户信息																  						  |
    |																													  |
    ---------------------------------------------------------------------------------------------------------------------*/

	public final static int MsgType_Member_Profile        = 30;// 用户资料
	/**
	 * Profile is top-level 30, below 100, so it routes to System. Its sub-kinds start at 0 with
	 * Full, unlike most sets here, which start at 1.
	 */
	public final static int MsgType_Member_Profile_Full   = 0;// 完整信息
	public final static int MsgType_Member_Profile_Extra  = 1;// 额外信息
	public final static int MsgType_Member_Profile_Assets = 2;// 资产信息
	public final static int MsgType_Member_Profile_Level  = 3;// 等级信息
	public final static int MsgType_Member_Profile_Relation = 4;// 关系信息
	public final static int MsgType_Member_Profile_Garage = 5;// 车库信息
	public final static int MsgType_Member_Profile_Badge  = 6;// 徽章信息

    /*=====================================================================================================================
    |																													  |
    |    消息类型定义 -- 跑马灯消息																  						  |
    |																													  |
    ---------------------------------------------------------------------------------------------------------------------*/

	public final static int MsgType_Marquee_Marquee  = 1;// 跑马灯
	/**
	 * Marquee kinds run 1 to 3; 3 equals MsgType_Prize_FerryWheel and MsgType_Giving_Broadcast.
	 */
	public final static int MsgType_Marquee_Prize    = 2;// 中奖消息
	public final static int MsgType_Marquee_BlindBox = 3;// 盲盒消息


    /*=====================================================================================================================
    |																													  |
    |    消息类型定义 -- 中奖信息																  						  |
    |																													  |
    ---------------------------------------------------------------------------------------------------------------------*/

	public final static int MsgType_Prize_Lucky   = 1;// 幸运轮盘
	/**
	 * MsgType_Prize_BlindBox is 2 while MsgType_Marquee_BlindBox is 3, so the same name maps to
	 * different numbers in the two sets.
	 */
	public final static int MsgType_Prize_BlindBox = 2;// 幸运宝盒
	public final static int MsgType_Prize_FerryWheel = 3;// 幸运星空

    /*=====================================================================================================================
    |																													  |
    |    消息类型定义 -- 红包信息																  						  |
    |																													  |
    ---------------------------------------------------------------------------------------------------------------------*/

	public final static int MsgType_RedPacket_News = 1;// 消息红包
	/**
	 * The red packet kinds reuse 1 and 2, the same as the welcome kinds and seat actions.
	 */
	public final static int MsgType_RedPacket_Rob  = 2;// 抢红包

    /*=====================================================================================================================
    |																													  |
    |    消息类型定义 -- 欢迎类型																  						  |
    |																													  |
    ---------------------------------------------------------------------------------------------------------------------*/

	public final static int MsgType_Welcome_Noble  = 1;
	/**
	 * The welcome pair shares its values with MsgType_Room_Secret_Ask and
	 * MsgType_Room_Secret_Response.
	 */
	public final static int MsgType_Welcome_Manual = 2;

	/*====================================================================================================================
	|																													 |
	|    弹幕消息 -- 渠道定义							                                                                     |
	|																													 |
	---------------------------------------------------------------------------------------------------------------------*/
	public final static int MsgType_Bullet_Ferries = 1;

}
