// Stand-in for the app's backend (its HTTP API and WebSocket push, which cannot be had): serves protocol.md on 127.0.0.1 from state in memory seeded from seed.json, plus small plain placeholder files for image and effect links and plain pages for the app's home links.
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class BackendServer
{
	private static final String HOST = "127.0.0.1";

	private final Store mStore;
	private HttpServer mHttp;
	private PushChannel mPush;
	private ExecutorService mExecutor;

	/** A server on the seed shipped beside this class (backend/seed.json on the classpath). */
	public BackendServer()
	{
		try( InputStream seed = BackendServer.class.getResourceAsStream( "/backend/seed.json" ) )
		{
			if( seed == null )
			{
				throw new IllegalStateException( "backend/seed.json is not on the classpath" );
			}
			mStore = new Store( seed );
		}
		catch( IOException e )
		{
			throw new IllegalStateException( e );
		}
	}

	/**
	 * Starts HTTP on the port and the push channel on the next one; port 0 takes free ports for both.
	 */
	public synchronized BackendServer start( int port ) throws IOException, InterruptedException
	{
		mExecutor = Executors.newFixedThreadPool( 4, r -> {
			Thread t = new Thread( r, "backend-http" );
			t.setDaemon( true );
			return t;
		} );
		mHttp = HttpServer.create( new InetSocketAddress( HOST, port ), 0 );
		mHttp.createContext( "/", this::handle );
		mHttp.setExecutor( mExecutor );
		mHttp.start();

		mPush = new PushChannel( new InetSocketAddress( HOST, port == 0 ? 0 : port + 1 ), mStore );
		mStore.setPusher( mPush );
		mPush.start();
		if( !mPush.mStarted.await( 10, TimeUnit.SECONDS ) || mPush.getPort() == 0 )
		{
			stop();
			throw new IOException( "push channel did not start" );
		}
		mStore.setHttpUrl( httpUrl() + "/" );
		return this;
	}

	public synchronized void stop()
	{
		if( mPush != null )
		{
			try
			{
				mPush.stop( 1000 );
			}
			catch( InterruptedException e )
			{
				Thread.currentThread().interrupt();
			}
			mPush = null;
		}
		if( mHttp != null )
		{
			mHttp.stop( 0 );
			mHttp = null;
		}
		if( mExecutor != null )
		{
			mExecutor.shutdownNow();
			mExecutor = null;
		}
	}

	/** The host, without a trailing slash: the app adds "/home/..." to it, and Retrofit takes a bare host. */
	public String httpUrl()
	{
		return "http://" + HOST + ":" + mHttp.getAddress().getPort();
	}

	/** The push channel's URI. */
	public String wsUrl()
	{
		return "ws://" + HOST + ":" + mPush.getPort();
	}

	public Store store()
	{
		return mStore;
	}

	/** Standalone: `backend.BackendServer [port]` (default 8080; the push channel takes port + 1). */
	public static void main( String[] args ) throws Exception
	{
		BackendServer server = new BackendServer().start( args.length > 0 ? Integer.parseInt( args[0] ) : 8080 );
		Runtime.getRuntime().addShutdownHook( new Thread( server::stop ) );
		System.out.println( "[backend] HTTP " + server.httpUrl() + "  WebSocket " + server.wsUrl() );
		new CountDownLatch( 1 ).await();
	}

	/* ------------------------------------------------ HTTP plumbing ------------------------------------------------ */

	private void handle( HttpExchange x ) throws IOException
	{
		try
		{
			String method = x.getRequestMethod().toUpperCase();
			String path = x.getRequestURI().getPath().replaceAll( "^/+", "" ).replaceAll( "/+$", "" );
			if( method.equals( "GET" ) && path.startsWith( "files/" ) )
			{
				file( x, path );
				return;
			}
			String[] link = path.split( "/" );
			if( method.equals( "GET" ) && link.length == 3 && link[0].equals( "cashier" ) )
			{
				String page = mStore.cashier( link[1], link[2] );
				send( x, page == null ? 404 : 200, "text/html; charset=utf-8", page == null ? new byte[0] : page.getBytes( StandardCharsets.UTF_8 ) );
				return;
			}
			if( method.equals( "GET" ) && path.matches( "home/(protocol|download)" ) )
			{
				page( x, path );
				return;
			}
			Map<String, String> params = new HashMap<>();
			Map<String, Store.Upload> parts = new HashMap<>();
			form( x.getRequestURI().getRawQuery(), params );
			byte[] body = x.getRequestBody().readAllBytes();
			String type = x.getRequestHeaders().getFirst( "Content-Type" );
			if( type != null && type.startsWith( "multipart/form-data" ) )
			{
				multipart( body, boundary( type ), params, parts );
			}
			else if( body.length > 0 )
			{
				form( new String( body, StandardCharsets.UTF_8 ), params );
			}
			JsonObject reply = mStore.http( method, path, params, parts );
			if( reply == null )
			{
				send( x, 404, "application/json; charset=utf-8", ( "{\"error\":404,\"msg\":\"No such path: " + path + "\",\"data\":null}" ).getBytes( StandardCharsets.UTF_8 ) );
				return;
			}
			send( x, 200, "application/json; charset=utf-8", reply.toString().getBytes( StandardCharsets.UTF_8 ) );
		}
		catch( RuntimeException e )
		{
			e.printStackTrace();
			send( x, 500, "application/json; charset=utf-8", "{\"error\":500,\"msg\":\"Server error\",\"data\":null}".getBytes( StandardCharsets.UTF_8 ) );
		}
		finally
		{
			x.close();
		}
	}

	/** An uploaded file, or a placeholder for any image, effect or page link under files/. */
	private void file( HttpExchange x, String path ) throws IOException
	{
		Store.Upload upload = mStore.file( path );
		String ext = path.substring( path.lastIndexOf( '.' ) + 1 ).toLowerCase();
		if( upload != null )
		{
			send( x, 200, upload.type == null ? "application/octet-stream" : upload.type, upload.data );
		}
		else if( Arrays.asList( "png", "jpg", "jpeg", "gif", "webp" ).contains( ext ) )
		{
			send( x, 200, "image/png", png( colour( path ), 16 ) );
		}
		else if( ext.equals( "svga" ) )
		{
			send( x, 200, "application/octet-stream", svga() );
		}
		else if( ext.equals( "html" ) )
		{
			page( x, path );
		}
		else
		{
			send( x, 404, "text/plain", new byte[0] );
		}
	}

	/** A plain page of one colour: the app's home pages (protocol, download) and page links under files/. */
	private static void page( HttpExchange x, String path ) throws IOException
	{
		send( x, 200, "text/html; charset=utf-8", String.format( "<!DOCTYPE html><html><body style=\"margin:0;background:#%06x\"></body></html>", colour( path ) ).getBytes( StandardCharsets.UTF_8 ) );
	}

	private static void send( HttpExchange x, int code, String type, byte[] body ) throws IOException
	{
		x.getResponseHeaders().set( "Content-Type", type );
		x.sendResponseHeaders( code, body.length == 0 ? -1 : body.length );
		if( body.length > 0 )
		{
			try( OutputStream out = x.getResponseBody() )
			{
				out.write( body );
			}
		}
	}

	private static void form( String raw, Map<String, String> params )
	{
		if( raw == null || raw.isEmpty() )
		{
			return;
		}
		for( String pair : raw.split( "&" ) )
		{
			int eq = pair.indexOf( '=' );
			String key = eq < 0 ? pair : pair.substring( 0, eq );
			String value = eq < 0 ? "" : pair.substring( eq + 1 );
			params.put( URLDecoder.decode( key, StandardCharsets.UTF_8 ), URLDecoder.decode( value, StandardCharsets.UTF_8 ) );
		}
	}

	private static String boundary( String type )
	{
		Matcher m = Pattern.compile( "boundary=\"?([^\";]+)\"?" ).matcher( type );
		return m.find() ? m.group( 1 ) : "";
	}

	/** Text parts go to params, parts with a filename to parts. */
	private static void multipart( byte[] body, String boundary, Map<String, String> params, Map<String, Store.Upload> parts )
	{
		byte[] delimiter = ( "--" + boundary ).getBytes( StandardCharsets.ISO_8859_1 );
		int at = indexOf( body, delimiter, 0 );
		while( at >= 0 )
		{
			int start = at + delimiter.length + 2;
			int next = indexOf( body, delimiter, start );
			int head = indexOf( body, "\r\n\r\n".getBytes( StandardCharsets.ISO_8859_1 ), start );
			if( next < 0 || head < 0 || head > next )
			{
				break;
			}
			String headers = new String( body, start, head - start, StandardCharsets.UTF_8 );
			byte[] data = Arrays.copyOfRange( body, head + 4, Math.max( head + 4, next - 2 ) );
			String name = header( headers, "(?<![A-Za-z])name=\"([^\"]*)\"" );
			String filename = header( headers, "filename=\"([^\"]*)\"" );
			if( filename != null )
			{
				Store.Upload upload = new Store.Upload();
				upload.filename = filename;
				upload.type = header( headers, "(?i)content-type:\\s*([^\\r\\n]+)" );
				upload.data = data;
				parts.put( name, upload );
			}
			else if( name != null )
			{
				params.put( name, new String( data, StandardCharsets.UTF_8 ) );
			}
			at = next;
		}
	}

	private static String header( String headers, String regex )
	{
		Matcher m = Pattern.compile( regex ).matcher( headers );
		return m.find() ? m.group( 1 ) : null;
	}

	private static int indexOf( byte[] data, byte[] part, int from )
	{
		outer:
		for( int i = Math.max( from, 0 ); i <= data.length - part.length; i++ )
		{
			for( int j = 0; j < part.length; j++ )
			{
				if( data[i + j] != part[j] )
				{
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	/* ------------------------------------------------ placeholders ------------------------------------------------ */

	/** A readable mid-tone colour per link, so different things look different. */
	private static int colour( String path )
	{
		int h = path.hashCode();
		return ( ( 64 + ( h & 0x7f ) ) << 16 ) | ( ( 64 + ( ( h >> 7 ) & 0x7f ) ) << 8 ) | ( 64 + ( ( h >> 14 ) & 0x7f ) );
	}

	/** A square PNG of one solid colour. */
	static byte[] png( int rgb, int size ) throws IOException
	{
		ByteArrayOutputStream pixels = new ByteArrayOutputStream();
		try( DeflaterOutputStream z = new DeflaterOutputStream( pixels ) )
		{
			for( int y = 0; y < size; y++ )
			{
				z.write( 0 );
				for( int x = 0; x < size; x++ )
				{
					z.write( new byte[]{ ( byte ) ( rgb >> 16 ), ( byte ) ( rgb >> 8 ), ( byte ) rgb } );
				}
			}
		}
		ByteArrayOutputStream header = new ByteArrayOutputStream();
		DataOutputStream h = new DataOutputStream( header );
		h.writeInt( size );
		h.writeInt( size );
		h.write( new byte[]{ 8, 2, 0, 0, 0 } );

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DataOutputStream o = new DataOutputStream( out );
		o.write( new byte[]{ ( byte ) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' } );
		chunk( o, "IHDR", header.toByteArray() );
		chunk( o, "IDAT", pixels.toByteArray() );
		chunk( o, "IEND", new byte[0] );
		return out.toByteArray();
	}

	private static void chunk( DataOutputStream o, String type, byte[] data ) throws IOException
	{
		CRC32 crc = new CRC32();
		crc.update( type.getBytes( StandardCharsets.ISO_8859_1 ) );
		crc.update( data );
		o.writeInt( data.length );
		o.writeBytes( type );
		o.write( data );
		o.writeInt( ( int ) crc.getValue() );
	}

	/** A tiny placeholder effect: a zip holding only a movie spec (one second, no images, no sprites). */
	static byte[] svga() throws IOException
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try( ZipOutputStream zip = new ZipOutputStream( out ) )
		{
			zip.putNextEntry( new ZipEntry( "movie.spec" ) );
			zip.write( "{\"ver\":\"1.1.0\",\"movie\":{\"viewBox\":{\"width\":100,\"height\":100},\"fps\":20,\"frames\":20},\"images\":{},\"sprites\":[]}".getBytes( StandardCharsets.UTF_8 ) );
			zip.closeEntry();
		}
		return out.toByteArray();
	}
}
