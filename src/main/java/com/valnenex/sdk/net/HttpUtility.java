/*
 * Sends GET or POST requests over HttpURLConnection and returns the status code and decoded body
 * in an HttpCallResult. The Map overload signs each request with HMAC-SHA256. The string it signs
 * covers the method, some headers, the URL path and the parameters, and the parameters go in the
 * query for GET or the body for POST. The String overload writes any non-blank parameter string as
 * the body and adds no signature headers. Both share the static cookie list: a 200 response with
 * Set-Cookie replaces it, and later requests send it back. A gzip or plain body is read on 200,
 * the URL-decoded "Exception" header on any other status, and a thrown exception becomes 408 on
 * timeout or 444 otherwise.
 */
package com.valnenex.sdk.net;

import android.os.Build;
import android.webkit.WebSettings;

import com.valnenex.game.sdk.utils.DywBase64;
import com.valnenex.mobile.DywAPI;
import com.valnenex.mobile.status.DywBaseInfo;
import com.valnenex.sdk.net.cookie.CookieClient;
import com.valnenex.sdk.net.exception.NetworkException;
import com.valnenex.sdk.net.utilss.RuntimeContext;
import com.valnenex.sdk.net.utilss.StringHelper;
import com.valnenex.statistics.util.Util;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UTFDataFormatException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLDecoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.GZIPInputStream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HttpUtility
{
	/**
	 * toString() of each constant is passed directly to setRequestMethod and into the signed
	 * string.
	 */
	public enum HttpMethod
    {
        GET, POST
	}

	// 默认HTTP超时时间（毫秒）
	protected static final int REQUEST_HTTP_TIMEOUT = 20000;

    /**
     * Static, so every HttpUtility instance shares it even though the request methods only
     * synchronize on their own instance; it stays null, and no Cookie header is sent, until a 200
     * response carries a non-empty Set-Cookie.
     */
    protected static List<String> currentCookie = null;

    String proxyHost;
    String proxyPort;

    /**
     * Sorted map from an integer code to an exception class, filled through registerException or
     * registerExceptionEntry.
     */
    private TreeMap<Integer, Class<? extends Exception>> m_dicExceptionClass;

    /**
     * 408 is set when a request times out and 444 for any other exception thrown during a request;
     * 555 is only recognised by getErrMsgInner.
     */
    public static final int CALLRESULT_OK = 200; // OK
    public static final int CALLRESULT_USER_ERROR = 444;
    public static final int CALLRESULT_SERVER_ERROR = 555;
    public static final int CALLRESULT_TIMEOUT = 408; // Time out

    /**
     * registerException(null) ignores its argument, so the instance starts with the empty map
     * created just above.
     */
    public HttpUtility()
    {
        m_dicExceptionClass = new TreeMap<Integer, Class<? extends Exception>>();
        registerException(null);
    }

    public String getProxyHost() {
        return proxyHost;
    }

    public void setProxyHost(String proxyHost) {
        this.proxyHost = proxyHost;
    }

    public String getProxyPort() {
        return proxyPort;
    }

    public void setProxyPort(String proxyPort) {
        this.proxyPort = proxyPort;
    }

    /**
	 * 访问网络，并且获取返回数据
	 * 
	 * @param sUrl
	 *            请求的URL地址
	 * @param sEncode
	 *            接收数据的编码格式
	 * @param sParameter
	 *            请求参数，GET时拼接到URL，POST时作为请求体提交
	 * @param method
	 *            POST或GET
	 * @param nTimeOut
	 *            读取和连接超时（毫秒）
	 * @return HttpCallResult HTTP请求的返回结果 其中result为返回的结果，注意result已经解码
	 */
    public synchronized HttpCallResult callHttpRequestAndResponse(String sUrl, String sEncode, Map<String , String> sParameter, HttpMethod method, int nTimeOut)
    {

        // Header setup must finish before sign() runs, because sign reads the Accept, Content-Type
        // and x-ca-* values back from objConn.
        HttpURLConnection objConn = null;
        HttpCallResult result = new HttpCallResult();
        new CookieClient();

        try
        {
            String fullUrl = sUrl;
            // GET puts the encoded parameters in the query string and sends no body.
            boolean methodGet = method == HttpMethod.GET;
            if(methodGet)
            {
                // The query uses the encoded parameter form, while sign() uses the unencoded form
                // of the same map.
                fullUrl = fullUrl + "?" + Util.getFormatParamsEncode(sParameter);
            }
            URL objURL = new URL(fullUrl);

            objConn = (HttpURLConnection) objURL.openConnection();
            objConn.setDoInput(true);
            objConn.setRequestMethod(method.toString());
            objConn.setUseCaches(false);

            /**
             * 设置接收数据编码格式
             */
            objConn.setRequestProperty("Accept-Charset", sEncode);
            // gzip and deflate are both advertised, but only a first Content-Encoding value of
            // exactly "gzip" is decoded below.
            objConn.setRequestProperty("Accept-Encoding", "gzip,deflate");
            objConn.setRequestProperty("Accept",
                    "text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8");
            objConn.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded; charset=utf-8");

            // User-Agent末尾附加：SHGR GaoreGame/$version
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            {
                // API 17+ takes the WebView default user agent, which needs DywBaseInfo.gContext
                // to be set; older devices get a fixed string; both end with the app version.
                objConn.setRequestProperty("User-Agent",
                        WebSettings.getDefaultUserAgent(DywBaseInfo.gContext) +"; SHGR GaoreGame/"+ DywAPI.getInstance().getVersion());
            }
            else
            {
                objConn.setRequestProperty("User-Agent", "Mozilla/5.0 (Linux; U; Android 2.1-update1; de-de; HTC Desire 1.19.161.5 Build/ERE27) AppleWebKit/530.17 (KHTML, like Gecko) Version/4.0 Mobile Safari/530.17; SHGR GaoreGame/"+ DywAPI.getInstance().getVersion());
            }

            objConn.setRequestProperty("Cache-Control", "no-cache");
            objConn.setRequestProperty("Pragma", "no-cache");
            // These three headers are read back by sign(), and their names are listed in
            // x-ca-signature-headers.
            objConn.setRequestProperty("x-ca-key", key);
            long time = System.currentTimeMillis();
            // Current millis followed by an 8-digit random number: 10000000 + random*89999999
            // truncates to 10000000..99999998, e.g. random 0.5 gives 54999999.
            objConn.setRequestProperty("x-ca-nonce", time + "" + ((int)(10000000 + Math.random() * 89999999)));
            objConn.setRequestProperty("x-ca-signature-method", "HmacSHA256");
            objConn.setRequestProperty("x-ca-signature-headers", "x-ca-key,x-ca-nonce,x-ca-signature-method");

            // 设置读取和连接超时
            objConn.setReadTimeout(nTimeOut);
            objConn.setConnectTimeout(nTimeOut);
            objConn.setInstanceFollowRedirects(true);

            // 请求中的Cookie打包
            if (currentCookie != null)
            {
                // Sends only the name=value part of each saved cookie, built by cookieHeader().
                objConn.setRequestProperty("Cookie", cookieHeader());
            }

            // 签名
            objConn.setRequestProperty("x-ca-signature", sign(objConn, sUrl, sParameter, method));
            
            /**
             * 设置要发送的数据，GET请求不写请求体
             */
            String params = Util.getFormatParamsEncode(sParameter);
            // The body is written only for POST with non-blank params, so a GET never opens the
            // output stream.
            if (StringHelper.isNotBlank(params) && !methodGet)
            {
                objConn.setDoOutput(true);

                DataOutputStream objOutStream = new DataOutputStream(objConn.getOutputStream());

                // The bytes go out without the two-byte length prefix that
                // DataOutputStream.writeUTF would add; more than 65535 encoded bytes throws
                // UTFDataFormatException, which the catch below turns into 444.
                UTFwriter utfWriter = new UTFwriter(objOutStream);
                utfWriter.writeUTF(params);

                objOutStream.close();
            }

            // The request is actually sent here if no body was written, and the status decides how
            // the response is read.
            result.state = objConn.getResponseCode();

            /**
             * 读取服务器返回的数据
             */
            if (result.state == CALLRESULT_OK) {
                // Cookies are taken only from a 200 response; other statuses leave currentCookie
                // unchanged.
                Map<String, List<String>> dicResponseHeaders = objConn.getHeaderFields();
                List<String> setCookies = dicResponseHeaders.get("Set-Cookie");
                // 用新的Cookie替换以前的
                if (setCookies != null && setCookies.size() > 0) {
                    currentCookie = setCookies;
                }

                // Both spellings of the header name are checked, and the capitalised one wins when
                // both exist.
                if (dicResponseHeaders.containsKey("Content-Encoding")
                        || dicResponseHeaders.containsKey("content-encoding")) {

                    List<String> lsContentEncoding = dicResponseHeaders.get("Content-Encoding");
                    if (lsContentEncoding == null) {
                        lsContentEncoding = dicResponseHeaders.get("content-encoding");
                    }

                    if(lsContentEncoding.get(0).equals("gzip"))
                    {
                        // 读取返回的数据
                        result.result = readZipResponse(objConn);
                    }
                }
                else
                {
                    // No Content-Encoding header at all means the body is read as UTF-8 text.
                    result.result = readTextResponse(objConn);
                }
            } else {
                // On a non-200 status the body is not read; the message comes from the "Exception"
                // response header, URL-decoded as UTF-8, or is "" when that header is absent.
                result.result = objConn.getHeaderField("Exception");
                if (result.result == null) {
                    result.result = "";
                } else {
                    result.result = URLDecoder.decode(result.result, "utf8");
                }

            }
            objConn.disconnect();
        }
        catch (Exception ex)
        {
            // A timeout is a SocketTimeoutException or any exception whose message contains "timed
            // out"; getErrMsgInner then returns the fixed timeout text for state 408.
            if (ex instanceof SocketTimeoutException
                    || (ex.getMessage() != null && ex.getMessage().indexOf("timed out") >= 0))
            {
                result.state = CALLRESULT_TIMEOUT;
                result.result = getErrMsgInner(result);
                if (result.result == null)
                {
                    result.result = ex.getMessage();
                }
            } else {
                // Any other failure ends up here with the raw exception message, which may be
                // null: a bad URL, an I/O or signing error, or a NetworkException from
                // readTextResponse.
                result.state = CALLRESULT_USER_ERROR;
                result.result = ex.getMessage();
            }
            if (objConn != null) {
                objConn.disconnect();
            }
        }
        return result;
    }

    /**
     * The Cookie header: each saved Set-Cookie's name=value, without its attributes, joined by "; ".
     */
    private static String cookieHeader()
    {
        StringBuffer currentCookieBuffer = new StringBuffer();
        // Requires currentCookie to be non-null, e.g. ["a=1; Path=/", "b=2"] gives "a=1; b=2".
        for (int i = 0; i < currentCookie.size(); i++)
        {
            if (i > 0) currentCookieBuffer.append("; ");
            currentCookieBuffer.append(currentCookie.get(i).split(";", 2)[0]);
        }
        return currentCookieBuffer.toString();
    }

    /**
     * secret is the HMAC key in sign(); key is sent as the x-ca-key header.
     */
    protected final String secret = "YOUR_APP_SECRET";
    protected final String key = "YOUR_APP_KEY";

    // 按 HmacSHA256 计算请求签名
    private String sign(HttpURLConnection objConn, String sUrl, Map<String , String> sParameter, HttpMethod method) throws NoSuchAlgorithmException, UnsupportedEncodingException, InvalidKeyException {

        // Each header is read back from objConn, and a missing one becomes "". Content-MD5 is
        // never set in this class and date is always "", so those two lines of the signed string
        // are empty.
        String httpMethod;
        if(method.toString() == null){
            httpMethod = "";
        }else{
            httpMethod = method.toString().toUpperCase();
        }

        String accept;
        if(objConn.getRequestProperty("Accept") == null)
        {
            accept = "";
        }
        else{
            accept = objConn.getRequestProperty("Accept");
        }

        String contentMd5;
        if(objConn.getRequestProperty("Content-MD5") == null)
        {
            contentMd5 = "";
        }
        else{
            contentMd5 = objConn.getRequestProperty("Content-MD5");
        }

        String contentType;
        if(objConn.getRequestProperty("Content-Type") == null)
        {
            contentType = "";
        }
        else{
            contentType = objConn.getRequestProperty("Content-Type");
        }

        String date = "";

        // Headers
        String caKey;
        if(objConn.getRequestProperty("x-ca-key") == null)
        {
            caKey = "";
        }
        else{
            caKey = objConn.getRequestProperty("x-ca-key");
        }

        String caNonce;
        if(objConn.getRequestProperty("x-ca-nonce") == null)
        {
            caNonce = "";
        }
        else{
            caNonce = objConn.getRequestProperty("x-ca-nonce");
        }

        String caSignatureMethod;
        if(objConn.getRequestProperty("x-ca-signature-method") == null)
        {
            caSignatureMethod = "";
        }
        else{
            caSignatureMethod = objConn.getRequestProperty("x-ca-signature-method");
        }

        // URL
        String[] urlParts = sUrl.split("//", 2)[1].split("/", 2);

        String requestUrl;
        // Trailing "=" is stripped first, then every "=&" is replaced, e.g. "a=&b=1&c=" becomes
        // "a=&b=1&c" and then "a&b=1&c".
        String params = Util.getFormatParams(sParameter);
        // Trailing "=" and "=&" are removed so empty-valued keys sign as bare names, and "a=&b=1"
        // becomes "a&b=1".
        if (params.endsWith("=")){
            params = params.substring(0, params.length()-1);
        }
        params = params.replaceAll("=&", "&");
        // "?" is appended even when params is empty, so an empty map signs as e.g. "/api/pay?".
        requestUrl = "/" + (urlParts.length > 1 ? urlParts[1] : "") + "?" + params;

        // Fields are joined with "\n" in a fixed order: method, Accept, Content-MD5, Content-Type,
        // date, then the three x-ca headers as name:value lines, and the path with query last.
        String stringToSign = httpMethod + "\n" + accept + "\n" + contentMd5 + "\n" + contentType + "\n" + date + "\n" + "x-ca-key:" + caKey + "\nx-ca-nonce:" + caNonce +  "\nx-ca-signature-method:" + caSignatureMethod + "\n" + requestUrl;

        // The key is the UTF-8 bytes of secret, and the 32-byte digest is returned Base64-encoded
        // as the x-ca-signature value.
        Mac hmacSha256 = Mac.getInstance("HmacSHA256");
        byte[] keyBytes = secret.getBytes("UTF-8");
        hmacSha256.init(new SecretKeySpec(keyBytes, 0, keyBytes.length, "HmacSHA256"));
        return DywBase64.encode(hmacSha256.doFinal(stringToSign.getBytes("UTF-8")));
    }

	/**
	 * Unlike the Map overload, this one never adds query parameters or x-ca-* signature headers,
	 * and it writes any non-blank sParameter as the body whatever the method.
	 */
	public synchronized HttpCallResult callHttpRequestAndResponse(String sUrl , String sEncode , String sParameter , HttpMethod method , int nTimeOut)
    {
		HttpURLConnection objConn = null;
		HttpCallResult result = new HttpCallResult();
		new CookieClient();

		try
        {
			URL objURL = new URL(sUrl);
			objConn = (HttpURLConnection) objURL.openConnection();
			objConn.setDoInput(true);
			objConn.setRequestMethod(method.toString());
			objConn.setUseCaches(false);

			/**
			 * 设置接收数据编码格式
			 */
			objConn.setRequestProperty("Accept-Charset", sEncode);
			objConn.setRequestProperty("Accept-Encoding", "gzip,deflate");
			objConn.setRequestProperty("Accept",
				"text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8");
			objConn.setRequestProperty("Content-Type",
				"application/x-www-form-urlencoded; charset=utf-8");
			
            // User-Agent末尾附加：SHGR GaoreGame/$version
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            {
                objConn.setRequestProperty("User-Agent",
                        WebSettings.getDefaultUserAgent(DywBaseInfo.gContext) +"; SHGR GaoreGame/"+ DywAPI.getInstance().getVersion());
            }
            else
            {
                objConn.setRequestProperty("User-Agent", "Mozilla/5.0 (Linux; U; Android 2.1-update1; de-de; HTC Desire 1.19.161.5 Build/ERE27) AppleWebKit/530.17 (KHTML, like Gecko) Version/4.0 Mobile Safari/530.17; SHGR GaoreGame/"+ DywAPI.getInstance().getVersion());
            }
			
			objConn.setRequestProperty("Cache-Control", "no-cache");
			objConn.setRequestProperty("Pragma", "no-cache");

			// 设置读取和连接超时
			objConn.setReadTimeout(nTimeOut);
			objConn.setConnectTimeout(nTimeOut);
			
			
            objConn.setInstanceFollowRedirects(true);

			// 请求中的Cookie打包
			if (currentCookie != null) {
				objConn.setRequestProperty("Cookie", cookieHeader());
			}

			/**
			 * 设置要发送的数据
			 */
			if (StringHelper.isNotBlank(sParameter)) {
				objConn.setDoOutput(true);

				DataOutputStream objOutStream = new DataOutputStream(objConn.getOutputStream());

				UTFwriter utfWriter = new UTFwriter(objOutStream);
				utfWriter.writeUTF(sParameter);
				objOutStream.close();
			}

            result.state = objConn.getResponseCode();

			/**
			 * 读取服务器返回的数据
			 */
			if (result.state == CALLRESULT_OK)
			{
				Map<String, List<String>> dicResponseHeaders = objConn.getHeaderFields();
				List<String> setCookies = dicResponseHeaders.get("Set-Cookie");
				// 用新的Cookie替换以前的
				if (setCookies != null && setCookies.size() > 0) {
					currentCookie = setCookies;
				}
				if (dicResponseHeaders.containsKey("Content-Encoding")
                        || dicResponseHeaders.containsKey("content-encoding"))
				{
					List<String> lsContentEncoding = dicResponseHeaders.get("Content-Encoding");
					if (lsContentEncoding == null) {
						lsContentEncoding = dicResponseHeaders.get("content-encoding");
					}

                    if(lsContentEncoding.get(0).equals("gzip"))
                    {
                        // 读取返回的数据
                        result.result = readZipResponse(objConn);
                    }

				}
                else
                {
                    result.result = readTextResponse(objConn);
                }
			}
			else
			{
				result.result = objConn.getHeaderField("Exception");
				if (result.result == null) {
					result.result = "";
				} else {
					result.result = URLDecoder.decode(result.result, "utf8");
				}

			}
			objConn.disconnect();
		}
		catch (Exception ex)
        {
			if (ex instanceof SocketTimeoutException
                    || (ex.getMessage() != null && ex.getMessage().indexOf("timed out") >= 0))
            {
				result.state = CALLRESULT_TIMEOUT;
				result.result = getErrMsgInner(result);
				if (result.result == null) {
					result.result = ex.getMessage();
				}
			} else {
				result.state = CALLRESULT_USER_ERROR;
				result.result = ex.getMessage();
			}
			if (objConn != null)
            {
				objConn.disconnect();
			}
		}
		return result;
	}

	/**
	 * Maps a result's state to display text and falls back to a fixed message when getErrMsgInner
	 * has none.
	 */
	public String getErrMsg(HttpCallResult objResult)
    {
		String sResult = getErrMsgInner(objResult);
		if (sResult == null) {
			sResult = "未知错误";
		}
		return sResult;
	}

	/**
	 * Returns null for any state other than 444, 408 and 555, for example 200 or 404.
	 */
	private String getErrMsgInner(HttpCallResult objResult) {
		String sResult = null;
		switch (objResult.state) {
			case HttpUtility.CALLRESULT_USER_ERROR: {
				sResult = "客户端调用服务的方法出错，" + objResult.result;
				break;
			}
			case HttpUtility.CALLRESULT_TIMEOUT: {
				sResult = "访问网络超时";
				break;
			}
			case HttpUtility.CALLRESULT_SERVER_ERROR: {
				sResult = "服务器出错," + objResult.result;
				break;
			}
		}
		return sResult;
	}

	/**
	 * 访问网络，不提交任何参数
	 * 
	 * @param sUrl
	 *            请求的URL地址
	 * @param sEncode
	 *            接收数据的编码格式
	 * 
	 * @return HttpCallResult HTTP请求的返回结果 其中result为返回的结果，注意result已经解码
	 */
	public HttpCallResult callHttpRequestAndResponseWithoutParameter(String sUrl, String sEncode, int nTimeOut, HttpMethod method) {
		// An empty string means StringHelper.isNotBlank fails, so no body is written.
		return callHttpRequestAndResponse(sUrl, sEncode, "", method, nTimeOut);
	}

	/**
	 * 访问网络，sParameter作为请求体提交，使用默认超时
	 * 
	 * @param sUrl
	 *            请求的URL地址
	 * @param sEncode
	 *            接收数据的编码格式
	 * 
	 * @return HttpCallResult HTTP请求的返回结果 其中result为返回的结果，注意result已经解码
	 */
	public synchronized HttpCallResult callHttpRequestAndResponse(String sUrl, String sEncode, String sParameter, HttpMethod method)
    {
		// Uses REQUEST_HTTP_TIMEOUT, 20000 ms, for both the connect and read timeouts.
		return this.callHttpRequestAndResponse(sUrl, sEncode, sParameter, method, REQUEST_HTTP_TIMEOUT);
	}

    public synchronized HttpCallResult callHttpRequestAndResponse(String sUrl, String sEncode, Map<String , String> sParameter, HttpMethod method)
    {
        return this.callHttpRequestAndResponse(sUrl, sEncode, sParameter, method, REQUEST_HTTP_TIMEOUT);
    }

	/**
	 * With a positive Content-Length the body must match it exactly, or NetworkException is
	 * thrown. Without one, the body is read to its end.
	 */
	public static String readTextResponse(HttpURLConnection conn) throws IOException, UnsupportedEncodingException, NetworkException {
		/**
		 * 首先读取服务器返回的数据
		 */
		int nlength = conn.getContentLength();

		RuntimeContext.writeDebugMsg("HttpUtility", String.format("readResponse http length %s", String.valueOf(nlength)));

		String sResult;
		int nReadLength = 0;
		InputStream objInputStream = conn.getInputStream();

		if (nlength > 0) {
			byte buffer[] = null;
			// The first chunk read becomes buffer itself, with no copy. Later chunks land in a
			// fresh tempBuffer and are copied in at offset nReadLength. E.g. length 10 read as 6
			// then 4: the 4 bytes go to positions 6 to 9.
			byte tempBuffer[] = new byte[nlength];
			int nStepReadLength;
			do {
				nStepReadLength = objInputStream.read(tempBuffer, 0, nlength);
				RuntimeContext.writeDebugMsg("HttpUtility", String.format("InputStream read length %s", String.valueOf(nStepReadLength)));
				if (nStepReadLength > 0) {
					// Every read may return up to nlength bytes, so a chunk larger than the
					// remaining count means the body exceeds Content-Length.
					if (nStepReadLength > nlength - nReadLength) {
						throw new NetworkException("读取网络数据时出现数据逻辑错误");
					}
					if (buffer == null) {
						buffer = tempBuffer;
						tempBuffer = new byte[nlength];
					} else {
						for (int i = 0; i < nStepReadLength; i++) {
							buffer[nReadLength + i] = tempBuffer[i];
							tempBuffer[i] = 0;
						}
					}

					nReadLength += nStepReadLength;
				}
			} while (nReadLength < nlength && nStepReadLength != -1);
			objInputStream.close();
			// A short body, including an immediate end of stream, throws here before the null
			// buffer would be decoded.
			if (nReadLength != nlength) {
				throw  new NetworkException("读取网络数据时出现数据不一致的缺陷");
			}
			sResult = new String(buffer , "utf-8");
		} else {
			// Lines are rejoined with "\n", so "\r\n" becomes "\n", a trailing newline is lost,
			// and an empty body returns null.
			BufferedReader reader = new BufferedReader(new InputStreamReader(objInputStream , "utf-8"));
			sResult = reader.readLine();
			for (String line; sResult != null && (line = reader.readLine()) != null; ) {
				sResult += "\n" + line;
			}
			objInputStream.close();
		}

		return sResult;

	}

	public static String readZipResponse(HttpURLConnection conn) throws IOException {
		int nReadLength;
		// The compressed bytes grow in 128-byte steps, e.g. 300 bytes arrive as 128, 128 and 44,
		// and each step copies into a new array.
		byte[] aryBuffer = new byte[128];
		byte[] aryContent = new byte[0];
		InputStream objResponseStream = conn.getInputStream();

		// 不依赖返回的长度，一直读取到流结束
		while ((nReadLength = objResponseStream.read(aryBuffer, 0, aryBuffer.length)) != -1) {
			int startPos = aryContent.length;
			byte[] bTemp = aryContent;
			aryContent = new byte[aryContent.length + nReadLength];
			System.arraycopy(bTemp, 0, aryContent, 0, bTemp.length);
			System.arraycopy(aryBuffer, 0, aryContent, startPos, nReadLength);
		}
		objResponseStream.close();
		return HttpUtility.decompressGZIPContent(aryContent);
	}

	/**
	 * A null argument is ignored; otherwise the caller's map object itself is kept, so later
	 * changes the caller makes to it show up here.
	 */
	public void registerException(TreeMap<Integer, Class<? extends Exception>> mapExceptionClass) {
		if (mapExceptionClass != null) {
			m_dicExceptionClass.clear();
			m_dicExceptionClass = mapExceptionClass;
		}
	}

	/**
	 * A second put with the same code replaces the earlier class.
	 */
	protected void registerExceptionEntry(int nErrCode, Class<? extends Exception> classException) {
		m_dicExceptionClass.put(nErrCode, classException);
	}

	/**
	 * Non-gzip input makes GZIPInputStream throw an IOException; the finally block closes the
	 * stream either way, and the result is decoded as UTF-8.
	 */
	private static String decompressGZIPContent(byte[] aryContent) throws IOException {
		int nReadLength;
		byte[] aryDecompressedContent = new byte[0];
		byte[] aryBuffer = new byte[128];
		GZIPInputStream gzipStream = null;

		try {
			gzipStream = new GZIPInputStream(new ByteArrayInputStream(aryContent));

			while ((nReadLength = gzipStream.read(aryBuffer)) != -1) {
				int startPos = aryDecompressedContent.length;
				byte[] aryTemp = aryDecompressedContent;
				aryDecompressedContent = new byte[aryDecompressedContent.length + nReadLength];
				System.arraycopy(aryTemp, 0, aryDecompressedContent, 0, aryTemp.length);
				System.arraycopy(aryBuffer, 0, aryDecompressedContent, startPos, nReadLength);
			}

		} finally {
			if (gzipStream != null) {
				gzipStream.close();
			}
		}
		return new String(aryDecompressedContent, "utf8");

	}

	
	
	/**
	 * Encodes each char on its own into one to three bytes, so a surrogate pair becomes two 3-byte
	 * groups and char 0 takes two bytes, e.g. "aé中" is 1+2+3 = 6 bytes.
	 */
	private class UTFwriter {
		public DataOutputStream dataOutputStream;

		public UTFwriter(DataOutputStream dataOutputStream) {
			this.dataOutputStream = dataOutputStream;
		}

		/**
		 * Must count exactly as writeUTFBytes encodes, because its result sizes the output array.
		 */
		private long countUTFBytes(String str) {
			int utfCount = 0, length = str.length();
			for (int i = 0; i < length; i++) {
				int charValue = str.charAt(i);
				if (charValue > 0 && charValue <= 127) {
					utfCount++;
				} else if (charValue <= 2047) {
					utfCount += 2;
				} else {
					utfCount += 3;
				}
			}
			return utfCount;
		}

		public final void writeUTF(String str) throws UTFDataFormatException {
			long utfCount = countUTFBytes(str);
			// 65535 is the largest count accepted; a longer string throws before anything is
			// written.
			if (utfCount > 65535) {
				throw new UTFDataFormatException("UTFwrite");
			}
			writeUTFBytes(str, utfCount);

		}

		/**
		 * An IOException from the write is printed and not rethrown, so callers see no failure
		 * from this step.
		 */
		void writeUTFBytes(String str, long count) {
			int utfLength = (int) count;
			byte utfBytes[] = new byte[utfLength];
			int length = str.length();
			for (int i = 0, utfIndex = 0; i < length; i++) {
				int charValue = str.charAt(i);
				if (charValue > 0 && charValue <= 127) {
					utfBytes[utfIndex++] = (byte) charValue;
				} else if (charValue <= 2047) {
					// E.g. 'é' (233): 0xC0|(233>>6 = 3) = 0xC3, then 0x80|(233&0x3F = 0x29) =
					// 0xA9.
					utfBytes[utfIndex++] = (byte) (0xc0 | (0x1f & (charValue >> 6)));
					utfBytes[utfIndex++] = (byte) (0x80 | (0x3f & charValue));
				} else {
					utfBytes[utfIndex++] = (byte) (0xe0 | (0x0f & (charValue >> 12)));
					utfBytes[utfIndex++] = (byte) (0x80 | (0x3f & (charValue >> 6)));
					utfBytes[utfIndex++] = (byte) (0x80 | (0x3f & charValue));
				}
			}
			try {
				this.dataOutputStream.write(utfBytes, 0, utfBytes.length);
			} catch (IOException e) {
				e.printStackTrace();
			}

		}

	}
}
