// Stand-in for the app's backend: the server's state in memory (accounts, balances, rooms, red packets, orders), seeded from seed.json, and what each endpoint does with it.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

public class Store
{
	/** Keys whose relative values are links to this server's files. */
	private static final Set<String> LINKS = new LinkedHashSet<>( Arrays.asList( "avatar", "thumb", "icon", "gif", "effect", "url", "link", "media", "default_avatars" ) );
	private static final long SMS_TTL = 5 * 60 * 1000L;
	private static final long RED_PACKET_TTL = 24 * 60 * 60 * 1000L;

	static class User
	{
		int account;
		String nickname = "";
		int gender;
		String avatar = "";
		String alias = "";
		int follows, fans, friends;
		long coins, points;
		int role = 5;
		boolean vip, certified;
		int level;
		boolean robot;
		String passwd = "";
		String mobile = "";
		String wechat = "";
		transient String uuid;
		transient JsonObject bank = new JsonObject();
		transient JsonObject certificate = new JsonObject();
		transient Map<Integer, Integer> wall = new TreeMap<>();
	}

	static class Room
	{
		int id, serial;
		String name = "", greetings = "", intro = "", notice = "", thumb = "", media = "";
		int[] seats = new int[3];
		transient Set<Integer> members = new LinkedHashSet<>();
	}

	static class Packet
	{
		int token, category, serial, from, to, count, patterns;
		long amount, created;
		long[] parts;
		Map<Integer, Long> robbed = new LinkedHashMap<>();
	}

	static class Client
	{
		String id;
		Object socket;
		int account;
		int serial;
	}

	static class Upload
	{
		String filename;
		String type;
		byte[] data;
	}

	static class Fail extends RuntimeException
	{
		final int code;

		Fail( int code, String msg )
		{
			super( msg );
			this.code = code;
		}
	}

	/** Where pushes go: the WebSocket side sends each message to one client. */
	interface Pusher
	{
		void push( Client client, JsonObject message );
	}

	private final JsonObject base, finance;
	private final JsonArray gifts, emoji, garage, levels, banners, bundles;
	private final Map<Integer, User> users = new TreeMap<>();
	private final Map<Integer, Room> rooms = new LinkedHashMap<>();
	private final Map<String, User> sessions = new HashMap<>();
	private final Map<String, String[]> codes = new HashMap<>();
	private final Map<Integer, Packet> packets = new HashMap<>();
	private final Map<String, Client> clients = new LinkedHashMap<>();
	private final Map<Integer, List<JsonObject>> exchanges = new HashMap<>();
	private final Map<Integer, List<JsonObject>> orders = new HashMap<>();
	private final Map<String, Upload> files = new HashMap<>();
	private final Random random = new Random();
	private int nextToken = 1000, nextClient = 0, nextRecord = 0;
	private String httpUrl = "";
	private Pusher pusher;

	public Store( InputStream seed )
	{
		Gson gson = new Gson();
		JsonObject s = JsonParser.parseReader( new InputStreamReader( seed, StandardCharsets.UTF_8 ) ).getAsJsonObject();
		base = s.getAsJsonObject( "base" );
		finance = s.getAsJsonObject( "finance" );
		gifts = s.getAsJsonArray( "gifts" );
		emoji = s.getAsJsonArray( "emoji" );
		garage = s.getAsJsonArray( "garage" );
		levels = s.getAsJsonArray( "levels" );
		banners = s.getAsJsonArray( "banners" );
		bundles = s.getAsJsonArray( "bundles" );
		List<User> us = gson.fromJson( s.get( "users" ), new TypeToken<List<User>>(){}.getType() );
		for( User u : us )
		{
			users.put( u.account, u );
		}
		List<Room> rs = gson.fromJson( s.get( "rooms" ), new TypeToken<List<Room>>(){}.getType() );
		for( Room r : rs )
		{
			rooms.put( r.serial, r );
		}
	}

	void setHttpUrl( String url )
	{
		httpUrl = url;
	}

	void setPusher( Pusher pusher )
	{
		this.pusher = pusher;
	}

	/* ------------------------------------------------ for tests and the console ------------------------------------------------ */

	/** The last SMS code issued for a mobile (the server has no phone: it logs codes), or null. */
	public synchronized String smsCode( String mobile )
	{
		String[] c = codes.get( mobile );
		return c == null ? null : c[0];
	}

	public synchronized long coins( int account )
	{
		return users.get( account ).coins;
	}

	public synchronized long points( int account )
	{
		return users.get( account ).points;
	}

	/* ------------------------------------------------ HTTP ------------------------------------------------ */

	synchronized Upload file( String path )
	{
		return files.get( path );
	}

	/**
	 * Answers one request: the whole {error, msg, data} body, or null when no endpoint has that path.
	 */
	synchronized JsonObject http( String method, String path, Map<String, String> p, Map<String, Upload> parts )
	{
		try
		{
			JsonElement data = route( method, path, p, parts );
			if( data == null )
			{
				return null;
			}
			return reply( 0, "ok", data );
		}
		catch( Fail f )
		{
			return reply( f.code, f.getMessage(), JsonNull.INSTANCE );
		}
	}

	private JsonObject reply( int error, String msg, JsonElement data )
	{
		JsonObject r = new JsonObject();
		r.addProperty( "error", error );
		r.addProperty( "msg", msg );
		if( !data.isJsonNull() )
		{
			r.add( "data", link( data ) ); // a refusal carries no data: the app reads a missing one as null
		}
		return r;
	}

	private JsonElement route( String method, String path, Map<String, String> p, Map<String, Upload> parts )
	{
		String[] a;
		if( ( a = match( method, path, "GET", "open/resource/base" ) ) != null ) return base.deepCopy();
		if( ( a = match( method, path, "POST", "open/login" ) ) != null ) return login( p );
		if( ( a = match( method, path, "POST", "open/logout" ) ) != null ) return logout( p );
		if( ( a = match( method, path, "POST", "open/reconnect" ) ) != null ) return reconnect( p );
		if( ( a = match( method, path, "POST", "oauth/wechat/oauth2" ) ) != null ) throw new Fail( 403, "WeChat sign-in is not available" );
		if( ( a = match( method, path, "GET", "open/resource/tencent/*" ) ) != null ) throw new Fail( 403, "No licence" );
		if( ( a = match( method, path, "GET", "open/resource/garage/android/*" ) ) != null ) return catalogue( garage, a[0] );
		if( ( a = match( method, path, "GET", "open/resource/level/android/*" ) ) != null ) return catalogue( levels, a[0] );
		if( ( a = match( method, path, "GET", "open/resource/emoji/*" ) ) != null ) return catalogue( emoji, a[0] );
		if( ( a = match( method, path, "GET", "open/resource/banner/*" ) ) != null ) return banner( number( a[0] ) );
		if( ( a = match( method, path, "GET", "open/resource/gift/gifts/*" ) ) != null ) return gifts( a[0] );
		if( ( a = match( method, path, "POST", "open/member/brief/*/*" ) ) != null ) return brief( a[1], number( a[0] ) );
		if( ( a = match( method, path, "POST", "open/member/batch" ) ) != null ) return batch( p );
		if( ( a = match( method, path, "GET", "open/member/batch/*/*" ) ) != null ) return newer( a[0], number( a[1] ) );
		if( ( a = match( method, path, "POST", "open/member/profile" ) ) != null ) return profile( p );
		if( ( a = match( method, path, "POST", "open/member/assets" ) ) != null ) return assets( p );
		if( ( a = match( method, path, "POST", "open/member/security" ) ) != null ) return security( p );
		if( ( a = match( method, path, "POST", "open/member/passwd" ) ) != null ) return passwd( p );
		if( ( a = match( method, path, "POST", "open/member/mobile" ) ) != null ) return mobile( p );
		if( ( a = match( method, path, "POST", "open/member/extra" ) ) != null ) return extra( p );
		if( ( a = match( method, path, "POST", "open/member/avatar" ) ) != null ) return avatar( p );
		if( ( a = match( method, path, "POST", "open/sms/send" ) ) != null ) return sms( p );
		if( ( a = match( method, path, "POST", "open/certificate" ) ) != null ) return certificate( p );
		if( ( a = match( method, path, "POST", "open/finance/tex" ) ) != null ) return tex( p );
		if( ( a = match( method, path, "POST", "open/finance/exchange" ) ) != null ) return exchange( p );
		if( ( a = match( method, path, "POST", "open/finance/withdraw" ) ) != null ) return withdraw( p );
		if( ( a = match( method, path, "POST", "open/finance/bank" ) ) != null ) return bank( p );
		if( ( a = match( method, path, "POST", "open/reports/exchange" ) ) != null ) return records( exchanges, p );
		if( ( a = match( method, path, "POST", "open/reports/recharge" ) ) != null ) return records( orders, p );
		if( ( a = match( method, path, "POST", "open/reports/redpacket" ) ) != null ) return redPacketReport( p );
		if( ( a = match( method, path, "POST", "open/consume/redpacket" ) ) != null ) return redPacket( p );
		if( ( a = match( method, path, "POST", "pay/bundle" ) ) != null ) return bundle( p );
		if( ( a = match( method, path, "POST", "pay/*/recharge" ) ) != null ) return recharge( a[0], p );
		if( ( a = match( method, path, "GET", "open/room/sites" ) ) != null ) return roomList();
		if( ( a = match( method, path, "GET", "open/room/batch/android" ) ) != null ) return roomList();
		if( ( a = match( method, path, "GET", "open/room/summary/*/*" ) ) != null ) return summary( number( a[0] ), a[1] );
		if( ( a = match( method, path, "POST", "open/room/wnd/join" ) ) != null ) return join( p );
		if( ( a = match( method, path, "POST", "open/room/wnd/leave" ) ) != null ) return leave( p );
		if( ( a = match( method, path, "POST", "fs/oss/upload" ) ) != null ) return upload( p, parts );
		if( ( a = match( method, path, "POST", "fs/logger" ) ) != null ) return upload( p, parts );
		return null;
	}

	/** The path's `*` segments when method and path fit the pattern, else null. */
	private static String[] match( String method, String path, String m, String pattern )
	{
		String[] ps = pattern.split( "/" ), ss = path.split( "/" );
		if( !m.equals( method ) || ps.length != ss.length )
		{
			return null;
		}
		List<String> args = new ArrayList<>();
		for( int i = 0; i < ps.length; i++ )
		{
			if( ps[i].equals( "*" ) )
			{
				args.add( ss[i] );
			}
			else if( !ps[i].equals( ss[i] ) )
			{
				return null;
			}
		}
		return args.toArray( new String[0] );
	}

	/* ------------------------------------------------ accounts ------------------------------------------------ */

	private JsonElement login( Map<String, String> p )
	{
		String id = !text( p, "account" ).isEmpty() ? text( p, "account" ) : text( p, "mobile" );
		User u = null;
		for( User c : users.values() )
		{
			if( id.equals( String.valueOf( c.account ) ) || id.equals( c.mobile ) )
			{
				u = c;
			}
		}
		if( u == null )
		{
			throw new Fail( 404, "Unknown account" );
		}
		if( !text( p, "code" ).isEmpty() )
		{
			useCode( u.mobile, text( p, "code" ) );
		}
		else if( u.passwd.isEmpty() || !u.passwd.equals( text( p, "passwd" ) ) )
		{
			throw new Fail( 401, "Wrong password" );
		}
		if( u.uuid != null )
		{
			sessions.remove( u.uuid );
		}
		u.uuid = UUID.randomUUID().toString().replace( "-", "" );
		sessions.put( u.uuid, u );
		Client c = clients.get( text( p, "client" ) );
		for( Client other : new ArrayList<>( clients.values() ) )
		{
			if( other.account == u.account && other != c )
			{
				// signed in elsewhere: the old device is told to log out
				push( other, message( 4, 4 ) );
				other.account = 0;
			}
		}
		if( c != null )
		{
			c.account = u.account;
		}
		return user( u, true );
	}

	private JsonElement logout( Map<String, String> p )
	{
		User u = caller( p );
		sessions.remove( u.uuid );
		u.uuid = null;
		Client c = clients.get( text( p, "client" ) );
		if( c != null && c.account == u.account )
		{
			c.account = 0;
		}
		return new JsonObject();
	}

	private JsonElement reconnect( Map<String, String> p )
	{
		User u = caller( p );
		Client c = clients.get( text( p, "client" ) );
		if( c == null )
		{
			throw new Fail( 404, "Unknown client" );
		}
		c.account = u.account;
		JsonObject data = new JsonObject();
		data.addProperty( "client", c.id );
		return data;
	}

	private JsonElement sms( Map<String, String> p )
	{
		String mobile;
		if( !text( p, "uuid" ).isEmpty() )
		{
			User u = caller( p );
			// a new mobile to bind gets the code; else the user's own mobile
			mobile = text( p, "mobile" ).isEmpty() ? u.mobile : text( p, "mobile" );
		}
		else
		{
			mobile = text( p, "mobile" );
			if( byMobile( mobile ) == null )
			{
				throw new Fail( 404, "Unknown mobile" );
			}
		}
		if( mobile.isEmpty() )
		{
			throw new Fail( 400, "No mobile" );
		}
		String code = String.format( "%06d", random.nextInt( 1000000 ) );
		codes.put( mobile, new String[]{ code, String.valueOf( System.currentTimeMillis() + SMS_TTL ) } );
		System.out.println( "[backend] SMS code for " + mobile + ": " + code );
		JsonObject data = new JsonObject();
		data.addProperty( "mobile", mobile );
		data.addProperty( "expires", SMS_TTL / 1000 );
		return data;
	}

	/** Checks and spends the code issued for a mobile. */
	private void useCode( String mobile, String code )
	{
		String[] c = codes.get( mobile );
		if( c == null || !c[0].equals( code ) || System.currentTimeMillis() > Long.parseLong( c[1] ) )
		{
			throw new Fail( 401, "Wrong code" );
		}
		codes.remove( mobile );
	}

	private JsonElement passwd( Map<String, String> p )
	{
		User u = caller( p );
		if( text( p, "passwd" ).isEmpty() )
		{
			throw new Fail( 400, "Empty password" );
		}
		useCode( u.mobile, text( p, "code" ) );
		u.passwd = text( p, "passwd" );
		return new JsonPrimitive( true );
	}

	private JsonElement mobile( Map<String, String> p )
	{
		User u = caller( p );
		String mobile = text( p, "mobile" );
		User owner = byMobile( mobile );
		if( mobile.isEmpty() || ( owner != null && owner != u ) )
		{
			throw new Fail( 400, "Mobile not available" );
		}
		useCode( mobile, text( p, "code" ) );
		u.mobile = mobile;
		return new JsonPrimitive( true );
	}

	private JsonElement security( Map<String, String> p )
	{
		User u = caller( p );
		JsonObject data = new JsonObject();
		data.addProperty( "mobile", u.mobile );
		data.addProperty( "passwd", u.passwd.isEmpty() ? "" : "******" );
		data.addProperty( "wechat", u.wechat );
		return data;
	}

	private JsonElement profile( Map<String, String> p )
	{
		User u = caller( p );
		String scene = text( p, "scene" );
		if( scene.equals( "brief" ) )
		{
			return user( find( number( text( p, "account" ) ) ), false );
		}
		JsonObject data = user( u, true );
		if( scene.equals( "profile" ) )
		{
			JsonArray wall = new JsonArray();
			for( Map.Entry<Integer, Integer> e : u.wall.entrySet() )
			{
				JsonObject g = gift( e.getKey() ).deepCopy();
				g.addProperty( "quantity", e.getValue() );
				wall.add( g );
			}
			data.add( "wall", wall );
		}
		else if( scene.equals( "center" ) )
		{
			data.add( "banner", banners.deepCopy() );
		}
		else
		{
			throw new Fail( 400, "Unknown scene" );
		}
		return data;
	}

	private JsonElement brief( String uuid, int account )
	{
		caller( uuid );
		return user( find( account ), false );
	}

	private JsonElement batch( Map<String, String> p )
	{
		User caller = caller( p );
		JsonArray list = new JsonArray();
		for( String s : text( p, "accounts" ).split( "," ) )
		{
			User u = s.trim().isEmpty() ? null : users.get( number( s.trim() ) );
			if( u != null )
			{
				list.add( user( u, false ) );
			}
		}
		pushUsers( caller, list );
		return list;
	}

	/** The users after the given account, for a client that stores them in order. */
	private JsonElement newer( String uuid, int account )
	{
		User caller = caller( uuid );
		JsonArray list = new JsonArray();
		for( User u : users.values() )
		{
			if( u.account > account )
			{
				list.add( user( u, false ) );
			}
		}
		pushUsers( caller, list );
		JsonObject data = new JsonObject();
		data.add( "list", list );
		return data;
	}

	/** The users also go to the caller's push clients (5/7), where the app stores them. */
	private void pushUsers( User caller, JsonArray list )
	{
		JsonObject m = message( 5, 7 );
		m.add( "data", list );
		pushUser( caller, m );
	}

	private JsonElement assets( Map<String, String> p )
	{
		User u = caller( p );
		JsonObject data = new JsonObject();
		data.addProperty( "coins", u.coins );
		data.addProperty( "points", u.points );
		return data;
	}

	private JsonElement extra( Map<String, String> p )
	{
		User u = caller( p );
		String value = text( p, "value" );
		switch( text( p, "attr" ) )
		{
			case "nickname":
				if( value.trim().isEmpty() )
				{
					throw new Fail( 400, "Empty nickname" );
				}
				u.nickname = value;
				break;
			case "alias":
				u.alias = value;
				break;
			case "gender":
				u.gender = number( value );
				break;
			default:
				throw new Fail( 400, "Unknown attribute" );
		}
		pushProfile( u );
		return new JsonPrimitive( true );
	}

	private JsonElement avatar( Map<String, String> p )
	{
		User u = caller( p );
		u.avatar = text( p, "avatar" );
		pushProfile( u );
		return new JsonPrimitive( true );
	}

	private JsonElement certificate( Map<String, String> p )
	{
		User u = caller( p );
		for( Map.Entry<String, String> e : p.entrySet() )
		{
			if( !e.getKey().equals( "uuid" ) )
			{
				u.certificate.addProperty( e.getKey(), e.getValue() );
			}
		}
		if( u.certificate.size() == 0 )
		{
			throw new Fail( 400, "Nothing to certify" );
		}
		u.certified = true;
		JsonObject data = new JsonObject();
		data.addProperty( "certified", true );
		return data;
	}

	/* ------------------------------------------------ finance ------------------------------------------------ */

	private JsonElement tex( Map<String, String> p )
	{
		caller( p );
		return finance.deepCopy();
	}

	private JsonElement exchange( Map<String, String> p )
	{
		User u = caller( p );
		long points = amount( text( p, "points" ), u.points );
		JsonObject rule = finance.getAsJsonObject( "exchange" );
		long coins = points * rule.get( "rate" ).getAsLong() * ( 100 - rule.get( "fee" ).getAsLong() ) / 100;
		u.points -= points;
		u.coins += coins;
		JsonObject r = record( "exchange", points );
		r.addProperty( "coins", coins );
		exchanges.computeIfAbsent( u.account, k -> new ArrayList<>() ).add( 0, r );
		return new JsonPrimitive( true );
	}

	private JsonElement withdraw( Map<String, String> p )
	{
		User u = caller( p );
		long points = amount( text( p, "points" ), u.points );
		JsonObject rule = finance.getAsJsonObject( "withdraw" );
		String[] rate = rule.get( "rate" ).getAsString().split( ":" );
		// cash comes in whole units of the rate's base; the rest of the points stay
		long units = points / Long.parseLong( rate[1] );
		if( units < 1 )
		{
			throw new Fail( 400, "At least " + rate[1] + " points" );
		}
		points = units * Long.parseLong( rate[1] );
		long cash = units * Long.parseLong( rate[0] ) * ( 100 - rule.get( "fee" ).getAsLong() ) / 100;
		u.points -= points;
		JsonObject r = record( "withdraw", points );
		r.addProperty( "cash", cash );
		r.addProperty( "status", "pending" );
		exchanges.computeIfAbsent( u.account, k -> new ArrayList<>() ).add( 0, r );
		return r.deepCopy();
	}

	private JsonElement bank( Map<String, String> p )
	{
		User u = caller( p );
		for( Map.Entry<String, String> e : p.entrySet() )
		{
			if( !e.getKey().equals( "uuid" ) )
			{
				u.bank.addProperty( e.getKey(), e.getValue() );
			}
		}
		return u.bank.deepCopy();
	}

	private JsonElement bundle( Map<String, String> p )
	{
		caller( p );
		JsonObject data = new JsonObject();
		data.add( "list", bundles.deepCopy() );
		return data;
	}

	/** A billing call: the order is kept, and it stays unpaid (no coins are added). */
	private JsonElement recharge( String channel, Map<String, String> p )
	{
		User u = caller( p );
		JsonObject order = record( "recharge", 0 );
		order.remove( "points" );
		order.addProperty( "order", "R" + System.currentTimeMillis() + order.get( "id" ).getAsInt() );
		order.addProperty( "channel", channel );
		for( Map.Entry<String, String> e : p.entrySet() )
		{
			if( !e.getKey().equals( "uuid" ) && !order.has( e.getKey() ) )
			{
				order.addProperty( e.getKey(), e.getValue() );
			}
		}
		order.addProperty( "status", "unpaid" );
		order.addProperty( "paid", false );
		orders.computeIfAbsent( u.account, k -> new ArrayList<>() ).add( 0, order );
		// What the channel hands on to the payment itself: WeChat's pay request, or the cashier's link
		// ending in the order's token. Nothing here ever marks the order paid.
		JsonObject reply = order.deepCopy();
		String token = order.get( "order" ).getAsString();
		if( channel.equals( "wechat" ) )
		{
			// The WeChat pay request is made up here: the appid comes from the account, the prepay
			// id is the order token, and the sign is the token's hash. WeChat Pay itself issues
			// prepay ids and checks signs made with a merchant key, so the WeChat client cannot
			// pay with these values.
			reply.addProperty( "appid", "wx" + u.account );
			reply.addProperty( "partnerid", String.valueOf( u.account ) );
			reply.addProperty( "prepayid", token );
			reply.addProperty( "package", "Sign=WXPay" );
			reply.addProperty( "noncestr", UUID.randomUUID().toString().replace( "-", "" ) );
			reply.addProperty( "timestamp", String.valueOf( System.currentTimeMillis() / 1000 ) );
			reply.addProperty( "sign", Integer.toHexString( token.hashCode() ) );
		}
		else
		{
			reply.addProperty( "respCode", "000000" );
			reply.addProperty( "respDesc", "" );
			reply.addProperty( "respTime", new SimpleDateFormat( "yyyyMMddHHmmss" ).format( new Date() ) );
			reply.addProperty( "url", httpUrl + "cashier/" + channel + "/" + token );
		}
		return reply;
	}

	/** The cashier page behind a recharge's link: the order and its state, or null when no order has that channel and token. */
	synchronized String cashier( String channel, String token )
	{
		for( List<JsonObject> book : orders.values() )
		{
			for( JsonObject o : book )
			{
				if( token.equals( o.get( "order" ).getAsString() ) && channel.equals( o.get( "channel" ).getAsString() ) )
				{
					return "<!DOCTYPE html><html><body><h3>Order " + token + "</h3><p>Status: " + o.get( "status" ).getAsString() + "</p></body></html>";
				}
			}
		}
		return null;
	}

	private JsonElement records( Map<Integer, List<JsonObject>> book, Map<String, String> p )
	{
		User u = caller( p );
		JsonArray list = new JsonArray();
		for( JsonObject r : book.getOrDefault( u.account, new ArrayList<>() ) )
		{
			list.add( r.deepCopy() );
		}
		return list;
	}

	private JsonObject record( String action, long points )
	{
		JsonObject r = new JsonObject();
		r.addProperty( "id", ++nextRecord );
		r.addProperty( "action", action );
		r.addProperty( "points", points );
		r.addProperty( "created", System.currentTimeMillis() );
		return r;
	}

	/** A positive whole amount not above the balance. */
	private static long amount( String value, long balance )
	{
		long n;
		try
		{
			n = Long.parseLong( value.trim() );
		}
		catch( NumberFormatException e )
		{
			throw new Fail( 400, "Not a number" );
		}
		if( n <= 0 )
		{
			throw new Fail( 400, "Amount must be positive" );
		}
		if( n > balance )
		{
			throw new Fail( 402, "Not enough balance" );
		}
		return n;
	}

	/* ------------------------------------------------ red packets ------------------------------------------------ */

	private JsonElement redPacket( Map<String, String> p )
	{
		User u = caller( p );
		if( text( p, "action" ).equals( "send" ) )
		{
			return sendRedPacket( u, p );
		}
		if( text( p, "action" ).equals( "rob" ) )
		{
			return robRedPacket( u, number( text( p, "token" ) ) );
		}
		throw new Fail( 400, "Unknown action" );
	}

	private JsonElement sendRedPacket( User u, Map<String, String> p )
	{
		Packet k = new Packet();
		k.serial = number( text( p, "serial" ) );
		k.category = number( text( p, "category" ) );
		k.count = number( text( p, "count" ) );
		k.patterns = number( text( p, "patterns" ) );
		k.to = text( p, "to" ).isEmpty() ? 0 : number( text( p, "to" ) );
		if( !rooms.containsKey( k.serial ) )
		{
			throw new Fail( 404, "Unknown room" );
		}
		if( k.count < 1 )
		{
			throw new Fail( 400, "Count must be positive" );
		}
		k.amount = amount( text( p, "amount" ), u.coins );
		if( k.amount < k.count )
		{
			throw new Fail( 400, "Amount below count" );
		}
		k.parts = split( k.amount, k.count, k.patterns );
		k.from = u.account;
		k.token = ++nextToken;
		k.created = System.currentTimeMillis();
		u.coins -= k.amount;
		packets.put( k.token, k );

		JsonObject m = message( 7, 1 );
		m.addProperty( "token", k.token );
		m.addProperty( "category", k.category );
		m.addProperty( "serial", k.serial );
		m.add( "from", account( k.from ) );
		if( k.to > 0 )
		{
			m.add( "to", account( k.to ) );
		}
		else
		{
			m.addProperty( "to", 0 );
		}
		m.addProperty( "count", k.count );
		m.addProperty( "patterns", k.patterns );
		for( Client c : new ArrayList<>( clients.values() ) )
		{
			push( c, m );
		}
		pushCoins( u );

		JsonObject data = new JsonObject();
		data.addProperty( "token", k.token );
		data.addProperty( "amount", k.amount );
		data.addProperty( "count", k.count );
		return data;
	}

	/** Pattern 1 splits evenly (the remainder goes one by one to the first parts); otherwise at random, each part at least 1. */
	private long[] split( long amount, int count, int patterns )
	{
		long[] parts = new long[count];
		if( patterns == 1 )
		{
			for( int i = 0; i < count; i++ )
			{
				parts[i] = amount / count + ( i < amount % count ? 1 : 0 );
			}
			return parts;
		}
		long left = amount;
		for( int i = 0; i < count - 1; i++ )
		{
			int rest = count - i;
			// at most twice the mean of what is left, and enough left for 1 each after
			long max = Math.min( left - ( rest - 1 ), 2 * left / rest );
			parts[i] = 1 + ( long ) ( random.nextDouble() * max );
			left -= parts[i];
		}
		parts[count - 1] = left;
		return parts;
	}

	private JsonElement robRedPacket( User u, int token )
	{
		Packet k = packets.get( token );
		JsonObject data = new JsonObject();
		if( k == null || System.currentTimeMillis() - k.created > RED_PACKET_TTL || k.robbed.size() >= k.count )
		{
			data.addProperty( "expired", true );
		}
		else if( k.to > 0 && k.to != u.account )
		{
			data.addProperty( "belong", k.to );
		}
		else if( k.robbed.containsKey( u.account ) )
		{
			data.addProperty( "robbed", k.robbed.get( u.account ) );
		}
		else
		{
			long coins = k.parts[k.robbed.size()];
			k.robbed.put( u.account, coins );
			u.coins += coins;
			data.addProperty( "coins", coins );
			pushCoins( u );
		}
		return data;
	}

	private JsonElement redPacketReport( Map<String, String> p )
	{
		caller( p );
		Packet k = packets.get( number( text( p, "token" ) ) );
		if( k == null )
		{
			throw new Fail( 404, "Unknown red packet" );
		}
		JsonArray list = new JsonArray();
		for( Map.Entry<Integer, Long> e : k.robbed.entrySet() )
		{
			JsonObject r = new JsonObject();
			r.addProperty( "account", e.getKey() );
			r.addProperty( "nickname", users.get( e.getKey() ).nickname );
			r.addProperty( "amount", e.getValue() );
			list.add( r );
		}
		return list;
	}

	/* ------------------------------------------------ resources ------------------------------------------------ */

	/** The entries newer than the version the client has, and the newest version. */
	private JsonElement catalogue( JsonArray all, String version )
	{
		int have = number( version ), newest = have;
		JsonArray list = new JsonArray();
		for( JsonElement e : all )
		{
			int v = e.getAsJsonObject().get( "version" ).getAsInt();
			if( v > have )
			{
				list.add( e.deepCopy() );
			}
			newest = Math.max( newest, v );
		}
		JsonObject data = new JsonObject();
		data.addProperty( "version", newest );
		data.add( "list", list );
		return data;
	}

	private JsonElement banner( int id )
	{
		for( JsonElement e : banners )
		{
			if( e.getAsJsonObject().get( "id" ).getAsInt() == id )
			{
				return e.deepCopy();
			}
		}
		throw new Fail( 404, "Unknown banner" );
	}

	private JsonElement gifts( String uuid )
	{
		caller( uuid );
		return gifts.deepCopy();
	}

	private JsonObject gift( int id )
	{
		for( JsonElement e : gifts )
		{
			if( e.getAsJsonObject().get( "id" ).getAsInt() == id )
			{
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	private JsonElement upload( Map<String, String> p, Map<String, Upload> parts )
	{
		caller( p );
		Upload f = parts.get( "file" );
		if( f == null || f.data.length == 0 )
		{
			throw new Fail( 400, "No file" );
		}
		String name = ( f.filename == null || f.filename.isEmpty() ? "file" : f.filename ).replaceAll( "[^A-Za-z0-9._-]", "_" );
		String dir = text( p, "path" ).replaceAll( "[^A-Za-z0-9_-]", "_" );
		String path = "files/upload/" + ( dir.isEmpty() ? "temp" : dir ) + "/" + UUID.randomUUID().toString().substring( 0, 8 ) + "-" + name;
		files.put( path, f );
		return new JsonPrimitive( httpUrl + path );
	}

	/* ------------------------------------------------ rooms ------------------------------------------------ */

	private JsonElement roomList()
	{
		JsonArray list = new JsonArray();
		for( Room r : rooms.values() )
		{
			list.add( room( r ) );
		}
		return list;
	}

	private JsonObject room( Room r )
	{
		JsonObject o = new JsonObject();
		o.addProperty( "id", r.id );
		o.addProperty( "serial", r.serial );
		o.addProperty( "name", r.name );
		o.addProperty( "greetings", r.greetings );
		o.addProperty( "intro", r.intro );
		o.addProperty( "notice", r.notice );
		o.addProperty( "thumb", r.thumb );
		o.addProperty( "media", r.media );
		JsonArray member = new JsonArray();
		for( int account : r.members )
		{
			member.add( user( users.get( account ), false ) );
		}
		o.add( "member", member );
		return o;
	}

	private JsonElement summary( int serial, String uuid )
	{
		caller( uuid );
		Room r = rooms.get( serial );
		if( r == null )
		{
			throw new Fail( 404, "Unknown room" );
		}
		JsonObject o = room( r );
		// shaped as the seat message (103/0), which the app reads from here too
		JsonObject seats = message( 103, 0 );
		seats.addProperty( "serial", r.serial );
		JsonArray pub = new JsonArray();
		for( int i = 0; i < r.seats.length; i++ )
		{
			if( r.seats[i] > 0 )
			{
				JsonObject s = new JsonObject();
				s.addProperty( "account", r.seats[i] );
				s.addProperty( "index", i );
				s.addProperty( "camera", 1 );
				s.addProperty( "mic", 1 );
				pub.add( s );
			}
			else
			{
				pub.add( 0 );
			}
		}
		seats.add( "public", pub );
		o.add( "seats", seats );
		return o;
	}

	private JsonElement join( Map<String, String> p )
	{
		User u = caller( p );
		Room r = rooms.get( number( text( p, "serial" ) ) );
		if( r == null )
		{
			throw new Fail( 404, "Unknown room" );
		}
		Client c = clients.get( text( p, "client" ) );
		if( c != null )
		{
			if( c.serial != 0 && c.serial != r.serial )
			{
				leave( u, rooms.get( c.serial ) );
			}
			c.account = u.account;
			c.serial = r.serial;
		}
		if( r.members.add( u.account ) )
		{
			JsonObject m = message( 100, 0 );
			m.addProperty( "serial", r.serial );
			m.addProperty( "account", u.account );
			pushRoom( r.serial, m );
		}
		JsonObject data = new JsonObject();
		data.addProperty( "serial", r.serial );
		data.addProperty( "count", r.members.size() );
		return data;
	}

	private JsonElement leave( Map<String, String> p )
	{
		User u = caller( p );
		Room r = rooms.get( number( text( p, "serial" ) ) );
		if( r == null )
		{
			throw new Fail( 404, "Unknown room" );
		}
		leave( u, r );
		return new JsonObject();
	}

	private void leave( User u, Room r )
	{
		if( r == null )
		{
			return;
		}
		for( Client c : clients.values() )
		{
			if( c.account == u.account && c.serial == r.serial )
			{
				c.serial = 0;
			}
		}
		if( r.members.remove( u.account ) )
		{
			JsonObject m = message( 107, 0 );
			m.addProperty( "serial", r.serial );
			m.addProperty( "account", u.account );
			pushRoom( r.serial, m );
		}
	}

	/* ------------------------------------------------ WebSocket ------------------------------------------------ */

	synchronized void open( Client c )
	{
		c.id = "c" + ( ++nextClient ) + Integer.toHexString( random.nextInt( 0x10000 ) );
		clients.put( c.id, c );
		JsonObject m = message( 1, 0 );
		m.addProperty( "client", c.id );
		push( c, m );
	}

	synchronized void close( Client c )
	{
		clients.remove( c.id );
		User u = users.get( c.account );
		if( u == null || c.serial == 0 )
		{
			return;
		}
		for( Client other : clients.values() )
		{
			if( other.account == c.account && other.serial == c.serial )
			{
				return;
			}
		}
		leave( u, rooms.get( c.serial ) );
	}

	synchronized void frame( Client c, JsonObject f )
	{
		int type = integer( f, "msgType" ), sub = integer( f, "subType" );
		if( type == 0 )
		{
			JsonObject m = message( 0, 0 );
			m.addProperty( "time", System.currentTimeMillis() / 1000 );
			push( c, m );
		}
		else if( type == 8 && sub == 1 )
		{
			trade( c, f );
		}
		else if( type == 106 && sub == 0 )
		{
			chat( c, f );
		}
	}

	/** A gift: the sender pays price × count, the receiver gets as many points and the gift on the wall; a lucky one also wins the sender a prize. */
	private void trade( Client c, JsonObject f )
	{
		User from = users.get( c.account ), to = users.get( integer( f, "account" ) );
		JsonObject gift = gift( integer( f, "gift" ) );
		int count = integer( f, "count" ), serial = integer( f, "serial" );
		if( from == null || to == null || gift == null || count < 1 )
		{
			return;
		}
		long cost = gift.get( "price" ).getAsLong() * count;
		if( from.coins < cost )
		{
			pushCoins( from );
			return;
		}
		from.coins -= cost;
		to.points += cost;
		to.wall.merge( gift.get( "id" ).getAsInt(), count, Integer::sum );

		JsonObject m = message( 8, 1 );
		m.addProperty( "serial", serial );
		m.add( "from", account( from.account ) );
		m.add( "", account( to.account ) );
		m.addProperty( "gift", gift.get( "id" ).getAsInt() );
		m.addProperty( "count", count );
		m.addProperty( "anonymous", integer( f, "anonymous" ) );
		pushRoom( serial, m );
		JsonObject marquee = m.deepCopy();
		marquee.addProperty( "msgType", 10 );
		for( Client all : new ArrayList<>( clients.values() ) )
		{
			push( all, marquee );
		}
		if( gift.has( "lucky" ) && gift.get( "lucky" ).getAsBoolean() )
		{
			prize( from, cost );
		}
		pushCoins( from );
	}

	/** A lucky gift's prize: a random draw of 1 up to what the gifts cost, credited to the sender and pushed to them (6/1). */
	private void prize( User u, long cost )
	{
		long total = 1 + ( long ) ( random.nextDouble() * cost );
		u.coins += total;
		JsonObject m = message( 6, 1 );
		m.addProperty( "account", u.account );
		m.addProperty( "total", total );
		pushUser( u, m );
	}

	private void chat( Client c, JsonObject f )
	{
		User from = f.has( "uuid" ) ? sessions.get( f.get( "uuid" ).getAsString() ) : users.get( c.account );
		int serial = integer( f, "serial" ), to = integer( f, "account" );
		String content = f.has( "content" ) && !f.get( "content" ).isJsonNull() ? f.get( "content" ).getAsString() : "";
		if( from == null || !rooms.containsKey( serial ) || content.isEmpty() )
		{
			return;
		}
		boolean whisper = f.has( "whisper" ) && f.get( "whisper" ).getAsBoolean();
		JsonObject m = message( 106, 1 );
		m.addProperty( "serial", serial );
		m.add( "from", account( from.account ) );
		m.add( "", account( to ) );
		m.addProperty( "whisper", whisper );
		m.addProperty( "at", f.has( "at" ) ? f.get( "at" ).getAsString() : "" );
		m.addProperty( "type", integer( f, "type" ) );
		m.addProperty( "intent", integer( f, "intent" ) );
		m.addProperty( "content", content );
		for( Client other : new ArrayList<>( clients.values() ) )
		{
			if( other.serial == serial && ( !whisper || other.account == from.account || other.account == to ) )
			{
				push( other, m );
			}
		}
	}

	/* ------------------------------------------------ helpers ------------------------------------------------ */

	private void push( Client c, JsonObject m )
	{
		if( pusher != null )
		{
			pusher.push( c, link( m ).getAsJsonObject() );
		}
	}

	private void pushRoom( int serial, JsonObject m )
	{
		for( Client c : new ArrayList<>( clients.values() ) )
		{
			if( c.serial == serial )
			{
				push( c, m );
			}
		}
	}

	private void pushCoins( User u )
	{
		JsonObject m = message( 30, 2 );
		m.addProperty( "account", u.account );
		m.addProperty( "coins", u.coins );
		pushUser( u, m );
	}

	/** To the user's own push clients. */
	private void pushUser( User u, JsonObject m )
	{
		for( Client c : new ArrayList<>( clients.values() ) )
		{
			if( c.account == u.account )
			{
				push( c, m );
			}
		}
	}

	private void pushProfile( User u )
	{
		JsonObject m = message( 30, 1 );
		m.addProperty( "account", u.account );
		m.addProperty( "avatar", u.avatar );
		m.addProperty( "nickname", u.nickname );
		m.addProperty( "gender", u.gender );
		for( Client c : new ArrayList<>( clients.values() ) )
		{
			push( c, m );
		}
	}

	private static JsonObject message( int type, int sub )
	{
		JsonObject m = new JsonObject();
		m.addProperty( "msgType", type );
		m.addProperty( "subType", sub );
		return m;
	}

	private static JsonObject account( int account )
	{
		JsonObject o = new JsonObject();
		o.addProperty( "account", account );
		return o;
	}

	private JsonObject user( User u, boolean self )
	{
		JsonObject o = new JsonObject();
		o.addProperty( "account", u.account );
		o.addProperty( "nickname", u.nickname );
		o.addProperty( "gender", u.gender );
		o.addProperty( "avatar", u.avatar );
		// the uuid is the caller's own session: nobody else's is handed out
		o.addProperty( "uuid", self ? u.uuid : "" );
		o.addProperty( "alias", u.alias );
		o.addProperty( "follows", u.follows );
		o.addProperty( "fans", u.fans );
		o.addProperty( "friends", u.friends );
		o.addProperty( "coins", u.coins );
		o.addProperty( "points", u.points );
		o.addProperty( "role", u.role );
		o.addProperty( "vip", u.vip );
		o.addProperty( "certified", u.certified );
		o.addProperty( "level", u.level );
		o.addProperty( "robot", u.robot );
		return o;
	}

	private User caller( Map<String, String> p )
	{
		return caller( text( p, "uuid" ) );
	}

	private User caller( String uuid )
	{
		User u = sessions.get( uuid );
		if( u == null )
		{
			throw new Fail( 401, "Please log in" );
		}
		return u;
	}

	private User find( int account )
	{
		User u = users.get( account );
		if( u == null )
		{
			throw new Fail( 404, "Unknown account" );
		}
		return u;
	}

	private User byMobile( String mobile )
	{
		for( User u : users.values() )
		{
			if( !mobile.isEmpty() && mobile.equals( u.mobile ) )
			{
				return u;
			}
		}
		return null;
	}

	/** A copy where relative links under the link keys point at this server. */
	private JsonElement link( JsonElement e )
	{
		if( e.isJsonArray() )
		{
			JsonArray a = new JsonArray();
			for( JsonElement x : e.getAsJsonArray() )
			{
				a.add( link( x ) );
			}
			return a;
		}
		if( !e.isJsonObject() )
		{
			return e;
		}
		JsonObject o = new JsonObject();
		for( Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet() )
		{
			JsonElement v = x.getValue();
			if( LINKS.contains( x.getKey() ) && v.isJsonPrimitive() && v.getAsJsonPrimitive().isString()
					&& !v.getAsString().isEmpty() && !v.getAsString().contains( "://" ) )
			{
				o.addProperty( x.getKey(), httpUrl + v.getAsString() );
			}
			else
			{
				o.add( x.getKey(), link( v ) );
			}
		}
		return o;
	}

	private static String text( Map<String, String> p, String key )
	{
		String v = p.get( key );
		return v == null ? "" : v;
	}

	private static int number( String s )
	{
		try
		{
			return Integer.parseInt( s.trim() );
		}
		catch( NumberFormatException e )
		{
			throw new Fail( 400, "Not a number: " + s );
		}
	}

	private static int integer( JsonObject f, String key )
	{
		try
		{
			return f.has( key ) ? f.get( key ).getAsInt() : 0;
		}
		catch( RuntimeException e )
		{
			return 0;
		}
	}
}
