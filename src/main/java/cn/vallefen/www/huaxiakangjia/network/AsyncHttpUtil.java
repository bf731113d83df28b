/*
 * Keeps one process-wide asynchronous HTTP client and one synchronous one, each created on first
 * use. Both share a single persistent cookie store, so a session cookie set through either client
 * is sent by the other. The doGet, doTokenDelete, doTokenPost and doTokenPut helpers send requests
 * through the asynchronous client with an Authorization header of "Bearer " plus the given token;
 * doPost sends no such header. Replacing the cookie store with reInit only affects clients built
 * after it, because the store is attached to a client only when initAsync or initSync runs.
 */
package cn.vallefen.www.huaxiakangjia.network;

import android.content.Context;

import cn.vallefen.www.huaxiakangjia.utils.LogUtil;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.loopj.android.http.SyncHttpClient;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HeaderElement;
import cz.msebera.android.httpclient.ParseException;
import cz.msebera.android.httpclient.client.CookieStore;
import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.cookie.Cookie;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.message.BasicHeader;
import cz.msebera.android.httpclient.protocol.BasicHttpContext;
import cz.msebera.android.httpclient.protocol.HttpContext;

import java.io.IOException;
import java.util.List;

public class AsyncHttpUtil {
	/**
	 * Null until getHttpClient or initAsync runs; every request helper and cancelRequests go
	 * through this client.
	 */
	private static AsyncHttpClient asyncHttpClient = null;
	/**
	 * Holds a SyncHttpClient, which runs each request on the calling thread.
	 */
	private static AsyncHttpClient syncHttpClient = null;
	/**
	 * Shared by both clients; built by whichever init runs first, and replaced only by reInit.
	 */
	private static CookieStore cookieStore = null;
	private static final String TAG = AsyncHttpUtil.class.getName();


	public static CookieStore getCookieStore() {
		return cookieStore;
	}


	/**
	 * Locked on the class, like initSync and reInit, so the null check and creation of the shared
	 * store happen once. Calling it again replaces the client, and the old client's settings are
	 * dropped.
	 */
	public static synchronized void initAsync(Context c) {
		if (cookieStore == null) {
			cookieStore = new PersistentCookieStore(c);
		}

		asyncHttpClient = new AsyncHttpClient() {
			// Each request gets its own context over the shared one: sharing it, requests running at
			// once read each other's target host and some went out with another service's Host header.
			@Override
			protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest, String contentType, ResponseHandlerInterface responseHandler, Context context) {
				return super.newAsyncHttpRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType, responseHandler, context);
			}
		};
		// Times are in milliseconds: 6 s to connect and 5 s to wait for the response.
		asyncHttpClient.setConnectTimeout(6000);
		asyncHttpClient.setResponseTimeout(5000);
		asyncHttpClient.setCookieStore(cookieStore);
	}


	public static synchronized void initSync(Context c) {
		if (cookieStore == null) {
			cookieStore = new PersistentCookieStore(c);
		}
		syncHttpClient = new SyncHttpClient();
		syncHttpClient.setConnectTimeout(6000);
		syncHttpClient.setResponseTimeout(5000);

		// Only the synchronous client sends the platform's http.agent string; the asynchronous one
		// keeps the library default.
		syncHttpClient.setUserAgent(System.getProperty("http.agent"));
		syncHttpClient.setCookieStore(cookieStore);
	}


	/**
	 * Clients already built keep the previous store until initAsync or initSync runs again, while
	 * getCookieStore returns the new one at once.
	 */
	public static synchronized void reInit(Context c) {
		cookieStore = new PersistentCookieStore(c);
	}

	
	/**
	 * The empty RequestParams add nothing to the URL. The token is joined as a string, so a null
	 * token is sent as "Bearer null".
	 */
	public static void doGet(Context c, String url, final String token, ResponseHandlerInterface handler) {
		RequestParams mParams = new RequestParams();
		getHttpClient(c).get(c, url, new Header[]{
				new Header() {
					@Override
					public String getName() {
						return "Authorization";
					}
					@Override
					public String getValue() {
						return "Bearer "+token;
					}
					@Override
					public HeaderElement[] getElements() throws ParseException {
						return new HeaderElement[0];
					}
				}
		},mParams,  handler);
	}
	/**
	 * Same bearer header as doGet, with no parameters or body.
	 */
	public static void doTokenDelete(Context context, String url, final String token, ResponseHandlerInterface handler) {
		getHttpClient(context).delete(context, url,new Header[]{
				new Header() {
					@Override
					public String getName() {
						return "Authorization";
					}
					@Override
					public String getValue() {
						return "Bearer "+token;
					}
					@Override
					public HeaderElement[] getElements() throws ParseException {
						return new HeaderElement[0];
					}
				}
		},handler);
	}



	/**
	 * Unlike the other helpers, this sends no Authorization header and passes no Context with the
	 * request.
	 */
	public static void doPost(Context c, String url, RequestParams params, ResponseHandlerInterface handler) {
		 getHttpClient(c).post(url, params, handler);
	}
	/**
	 * The content-type argument is null, so the request body comes from params alone.
	 */
	public static void doTokenPost(Context context, String url, RequestParams params, final String token, ResponseHandlerInterface handler) {
		 getHttpClient(context).post(context, url, new Header[]{
				 new Header() {
					 @Override
					 public String getName() {
						 return "Authorization";
					 }
					 @Override
					 public String getValue() {
						 return "Bearer "+token;
					 }
					@Override
					public HeaderElement[] getElements() throws ParseException {
						return new HeaderElement[0];
					}
				 }},params, null,handler);
	}
	/**
	 * The body entity is built from params before sending, and building it can throw IOException.
	 */
	public static void doTokenPut(Context context, String url,String token,RequestParams params, ResponseHandlerInterface handle){
		AsyncHttpClient client=getHttpClient(context);
		// The token goes in a per-request header, as in the other calls: a header set on the shared
		// client would stay on every later request, whoever logs in next.
		try {
			client.put(context, url, new Header[]{new BasicHeader("Authorization", "Bearer "+token)},
					params.getEntity(handle), null, handle);
		} catch (IOException e) {
			// A failure to build the body reaches the handler as an ordinary failure callback,
			// with status 0 and no headers or body.
			handle.sendFailureMessage(0, null, null, e);
		}
	}
	/**
	 * The Context is used only to build the cookie store, if no store exists yet.
	 */
	public static AsyncHttpClient getHttpClient(Context c) {
		if (asyncHttpClient == null) {
			initAsync(c);
		}
		return asyncHttpClient;
	}

	public static AsyncHttpClient getSyncHttpClient(Context c) {
		if (syncHttpClient == null) {
			initSync(c);
		}
		return syncHttpClient;
	}

	
	/**
	 * Clearing in place empties the store both clients share. Before any init it does nothing.
	 */
	public static void clearCookie() {
		if (cookieStore != null) {
			cookieStore.clear();
		}
	}
	
	
	/**
	 * Logs at error level, printing each cookie's name but never its value.
	 */
	public static void printCookie() {
		if (cookieStore != null) {
			List<Cookie> list = cookieStore.getCookies();
			for (Cookie c : list) {
				// cookie values are session secrets, so only the name is logged
				LogUtil.e(TAG, " Cookie ---  " + c.getName() + "   =   ***" + "\n");
			}
		} else {
			LogUtil.e(TAG, " Cookie ---sdfsd " + "\n");
		}
	}
	public static void cancelRequests(Context context){
		// Passing true also interrupts requests already running. Calling this before any request
		// creates the client.
		getHttpClient(context).cancelRequests(context, true);
	}

	/**
	 * Changes only the synchronous client, overriding the 6 s and 5 s set in initSync. The
	 * asynchronous client keeps its own times.
	 */
	public static void setTimeOut(Context c, int timeOut) {
		getSyncHttpClient(c).setTimeout(timeOut);
	}

}
