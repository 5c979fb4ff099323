/*
 * Sends the SDK's HTTP requests and turns the responses into model beans: update checks, support
 * address, notices, gift codes, keys, coin info, fast registration, device and role uploads,
 * behaviour and ad logs, and real-name, QQ and WeChat binding or login. Each method builds a query
 * string or a map of parameters. Many requests are signed with an MD5 of the app id set inside a
 * fixed format string plus a timestamp. The request goes through callHttpRequestAndResponse and
 * transformsException, which this class inherits. Results come back in one of four ways: returned
 * or thrown synchronously; posted as a Message to the caller's Handler from a new thread; passed
 * to DywRequestSend.doDywRequestFinished with the shared main-looper handler; or dropped, for
 * fire-and-forget uploads.
 */
package com.valnenex.sdk.net.service;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.valnenex.game.sdk.DywSDK;
import com.valnenex.game.sdk.DywUserExtraData;
import com.valnenex.game.sdk.plugin.ValneNexUser;
import com.valnenex.mobile.base.CommonFunctionUtils;
import com.valnenex.mobile.status.DywBaseInfo;
import com.valnenex.mobile.utils.DywThreadManager;
import com.valnenex.mobile.utils.ImageUtils;
import com.valnenex.sdk.net.DywRequestCallback;
import com.valnenex.sdk.net.HttpCallResult;
import com.valnenex.sdk.net.HttpUtility;
import com.valnenex.sdk.net.model.AlreadyReadJBean;
import com.valnenex.sdk.net.model.CoinInfo;
import com.valnenex.sdk.net.model.DownLoadFragmentJBean;
import com.valnenex.sdk.net.model.DywADSlot;
import com.valnenex.sdk.net.model.DywNewAppVersionInfo;
import com.valnenex.sdk.net.model.DywSDKBehavior;
import com.valnenex.sdk.net.model.FastRegResult;
import com.valnenex.sdk.net.model.GiftCodeJBean;
import com.valnenex.sdk.net.model.GiftFragmentJBean;
import com.valnenex.sdk.net.model.KfAddress;
import com.valnenex.sdk.net.model.MsgFragmentJBean;
import com.valnenex.sdk.net.model.PhoneModel;
import com.valnenex.sdk.net.model.PrivateKeyResult;
import com.valnenex.sdk.net.model.ShowPopImgData;
import com.valnenex.sdk.net.utilss.DateTool;
import com.valnenex.sdk.net.utilss.DywRequestSend;
import com.valnenex.sdk.net.utilss.MD5;
import com.valnenex.sdk.net.utilss.json.JsonUtility;
import com.valnenex.sdk.net.utilss.reflection.ReflectionUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Lazily created singleton; the URL constants, encryptUDID, callHttpRequestAndResponse and
 * transformsException used throughout come from BaseService.
 */
public class SystemService extends BaseService {
	/**
	 * Static Handler on the main looper, passed to every DywRequestSend.doDywRequestFinished call
	 * so the callback path has a main-thread handler.
	 */
	private static Handler mMainLoopHandler;
	/**
	 * Appended to the IMEI in uploadBaseInfo to form that method's sign; it is the only sign that
	 * has no timestamp in it.
	 */
	private static final String UPLOAD_KEY = "UPLOAD_SIGN_KEY";
	private static SystemService mInstance = null;
	public static SystemService getInstance() {
		// The null check and the assignment are not synchronized, so the first call is expected to
		// come from a single thread.
		if (mInstance == null) {
			mInstance = new SystemService();
			// The main-looper handler is created together with the first instance, so it is ready
			// before any request method runs.
			mMainLoopHandler = new Handler(Looper.getMainLooper());
		}
		return mInstance;
	}
	public static Handler getMainLoopHandler() {
		// Recreates the handler if it is still null, for example when this is reached before
		// getInstance has ever run.
		if (mMainLoopHandler == null) {
			mMainLoopHandler = new Handler(Looper.getMainLooper());
		}
		return mMainLoopHandler;
	}
	/**
	 * The constructor is public, so instances other than the singleton can exist; they all share
	 * the static main-looper handler.
	 */
	public SystemService() {
	}
	/**
	 * 同步方法，检查更新
	 *
	 * @param productId 游戏id
	 * @param version 游戏版本号
	 * @param imei 手机标识
	 * @return DywNewAppVersionInfo
	 * @throws Exception 抛出异常
	 */
	public DywNewAppVersionInfo checkAppUpdate(String productId, String version, String imei)
			throws Exception {
		// The time here is in milliseconds; fcm and the check and behaviour methods use seconds
		// instead.
		long time =System.currentTimeMillis();
		// The sign covers version, then time, then productId concatenated; for example version
		// "1.0", time 1234 and productId "7" hash "1.012347".
		String sign = MD5.getMD5String(version + time + productId);
		String data = "sign=" + sign + "&time=" + time + "&game_id=" + productId + "&version=" + version + "&imei=" + imei;
			// The request runs on the calling thread, and the response body is mapped straight
			// into DywNewAppVersionInfo by JSON reflection.
			HttpCallResult result = callHttpRequestAndResponse(UPDATE_URL, "utf8", data, HttpUtility.HttpMethod.POST);
			DywNewAppVersionInfo newAppVersionInfo = (DywNewAppVersionInfo) JsonUtility.createStrongObjectFromJSON(ReflectionUtils.discoverType(DywNewAppVersionInfo.class),
					result.result);
			return newAppVersionInfo;
	}

	/**
	 * 获取客服地址
	 * @param gameId
	 * @param gameName
	 * @param userName
	 * @param roleId
	 * @param roleName
	 * @param serverName
	 * @return
	 * @throws Exception
	 */
	public KfAddress getKfAddress(String gameId,String gameName,String userName,String roleId,String roleName,String serverName) throws Exception{
		// The game name is sent with the literal prefix "安卓-" in front of it, and this request has
		// no sign or timestamp.
		String data = "gameid="+gameId+"&gameName=安卓-"+gameName+"&userName="+userName+
				"&roleId="+roleId+"&roleName="+roleName+"&serverName="+serverName;
		HttpCallResult result = callHttpRequestAndResponse(KF_ADDRESS_URL,"utf8",data,HttpUtility.HttpMethod.POST);
		// An error response throws to the caller here, before any JSON mapping is attempted.
		transformsException(result);
		KfAddress kfaddress = (KfAddress)JsonUtility.createStrongObjectFromJSON
				(ReflectionUtils.discoverType(KfAddress.class),result.result);
		return kfaddress;
	}
	/**
	 *
	 * 获取公告信息
	 *
	 * @param productId 游戏id
	 */
	public synchronized void getShowPopImgData(final String productId,final String imei,final String tag ,final String channelId ,final DywRequestCallback callback) throws Exception{
		// synchronized takes the instance lock for the whole network round trip, so a concurrent
		// call to this method or to getGameCoinInfo on the same instance waits.
		long time =System.currentTimeMillis();
		// With productId "1001" and time 1234, this hashes
		// "SIGN_KEY_PREFIX#1001#SIGN_KEY_SUFFIX1234"; most of the other methods use the same
		// scheme.
		String sign = MD5.getMD5String( String.format("SIGN_KEY_PREFIX#%s#SIGN_KEY_SUFFIX",productId)+time);
		String data = "sign=" + sign + "&time=" + time + "&do=news&os=android&appid="+productId+"&device_id="+imei+"&channelID="+channelId;
		// Sent as GET to DATAS_URL, with do=news picking the notice data.
		HttpCallResult result = callHttpRequestAndResponse(DATAS_URL, "utf8", data, HttpUtility.HttpMethod.GET);
		transformsException(result);
		// The callback is reached only on success; a failed check or a failed parse throws to the
		// caller, and no callback runs.
		ShowPopImgData popImgData = (ShowPopImgData) JsonUtility.createStrongObjectFromJSON
						(ReflectionUtils.discoverType(ShowPopImgData.class),
								result.result);
				//回调请求信息
				DywRequestSend.doDywRequestFinished(tag, popImgData, callback, getMainLoopHandler());
	}
	/**
	 * 异步方法，查询公告i信息是否已读
	 * @param productId 应用id
	 * @param imei
	 */
	public void getMsgIsAlreadyRead(final String productId,final String imei ,final Handler handler,final int successId,final int failedId,final String sessionId ,final String messageId , final String username ,final String uid ,final String channelId){
		// Each call starts its own thread, so repeated calls can run in parallel with no limit.
		new Thread(new Runnable() {
			@Override
			public void run() {
				long time =System.currentTimeMillis();
				// Uses the same prefix/suffix sign, with a millisecond timestamp.
				String sign = MD5.getMD5String( String.format("SIGN_KEY_PREFIX#%s#SIGN_KEY_SUFFIX",productId)+time);
				String data = "sign=" + sign + "&time=" + time + "&do=notice_read&os=android&from=u8&appid="+productId+"&device_id="+imei+
						"&notice_id="+messageId+"&phpsessid="+sessionId+"&username="+username+"&userid="+uid+"&channelID="+channelId;

				HttpCallResult result = callHttpRequestAndResponse(DATAS_URL, "utf8", data, HttpUtility.HttpMethod.GET);
				// The Message is taken from the caller's handler before parsing, so that one
				// object serves both the success path and the failure path.
				Message msg =  handler.obtainMessage();
				try {
					transformsException(result);
					AlreadyReadJBean alreadyRead = (AlreadyReadJBean) JsonUtility.createStrongObjectFromJSON
									(ReflectionUtils.discoverType(AlreadyReadJBean.class),
											result.result);
					msg.what = successId;
					msg.obj = alreadyRead;
				} catch (Exception e) {
					// On failure, obj stays null and only what is set; the return keeps the
					// message from being sent twice.
					msg.what = failedId;
					handler.sendMessage(msg);
					e.printStackTrace();
					return;
				}
				// Success path: what is successId and obj holds the parsed AlreadyReadJBean.
				handler.sendMessage(msg);
			}
		}).start();
	}

	/**
	 * 异步方法，获取公告数据
	 * @param productId 应用id
	 * @param imei
	 */
	public void getMsgData(final String productId,final String imei ,final Handler handler,final int successId,final int failedId,final String sessionId,final String username,final String uid ,final String channelId){
		// Same thread-and-Message pattern as getMsgIsAlreadyRead, but with do=notice and with no
		// notice id.
		new Thread(new Runnable() {
			@Override
			public void run() {
				long time =System.currentTimeMillis();
				String sign = MD5.getMD5String( String.format("SIGN_KEY_PREFIX#%s#SIGN_KEY_SUFFIX",productId)+time);
				String data = "sign=" + sign + "&time=" + time + "&do=notice&os=android&from=u8&appid="+productId+"&device_id="+imei+"&phpsessid="+sessionId+"&username="+username+"&userid="+uid+"&channelID="+channelId;
				HttpCallResult result = callHttpRequestAndResponse(DATAS_URL, "utf8", data, HttpUtility.HttpMethod.GET);
				Message msg = handler.obtainMessage();
				try {
					transformsException(result);
					MsgFragmentJBean msgjbean = (MsgFragmentJBean) JsonUtility.createStrongObjectFromJSON
							(ReflectionUtils.discoverType(MsgFragmentJBean.class),
									result.result);
					msg.what = successId;
					msg.obj = msgjbean;
				} catch (Exception e) {
					// Failures here are not logged; the handler only receives failedId with a null
					// obj.
					msg.what= failedId;
					handler.sendMessage(msg);
					return;
				}
				handler.sendMessage(msg);
			}
		}).start();


	}

	/**
	 * 异步方法，获取下载数据
	 * @param productId 应用id
	 * @param imei
	 */
	public void getDownLoadData(final String productId,final String imei ,final Handler handler,final int successId,final int failedId,final String channelId){
		// Unlike the notice and gift requests, this one sends no session, user name or user id,
		// only the app, device and channel.
		new Thread(new Runnable() {
			@Override
			public void run() {
				long time =System.currentTimeMillis();
				String sign = MD5.getMD5String(String.format("SIGN_KEY_PREFIX#%s#SIGN_KEY_SUFFIX",productId)+time);
				String data = "sign=" + sign + "&time=" + time + "&do=gamelist&os=android&from=u8&appid="+productId+"&device_id="+imei+"&channelID="+channelId;
				HttpCallResult result = callHttpRequestAndResponse(DATAS_URL, "utf8", data, HttpUtility.HttpMethod.GET);
				Message msg = handler.obtainMessage();
				try {
					transformsException(result);
					DownLoadFragmentJBean msgjbean = (DownLoadFragmentJBean) JsonUtility.createStrongObjectFromJSON
							(ReflectionUtils.discoverType(DownLoadFragmentJBean.class),
									result.result);
					msg.what = successId;
					msg.obj = msgjbean;
				} catch (Exception e) {

					// Same failure contract: failedId, a null obj, and an early return.
					msg.what = failedId;
					handler.sendMessage(msg);
					return;
				}

				handler.sendMessage(msg);
			}
		}).start();
	}
	/**
	 * 异步方法，获取礼品码数据
	 * @param productId 应用id
	 * @param imei
	 */
	public void getGiftData(final String productId,final String imei ,final Handler handler,final int successId,final int failedId,final String sessionId,final String username , final String uid , final String channelId){
		// Requests the gift code list with do=gamecode and delivers a GiftFragmentJBean on
		// success.
		new Thread(new Runnable() {
			@Override
			public void run() {
				long time =System.currentTimeMillis();
				String sign = MD5.getMD5String( String.format("SIGN_KEY_PREFIX#%s#SIGN_KEY_SUFFIX",productId)+time);
				String data = "sign=" + sign + "&time=" + time + "&do=gamecode&os=android&from=u8&appid="+productId+"&device_id="+imei+"&phpsessid="+sessionId+"&username="+username+"&userid="+uid+"&channelID="+channelId;
				HttpCallResult result = callHttpRequestAndResponse(DATAS_URL, "utf8", data, HttpUtility.HttpMethod.GET);
				Message msg = handler.obtainMessage();
				try {
					transformsException(result);
					GiftFragmentJBean msgjbean = (GiftFragmentJBean) JsonUtility.createStrongObjectFromJSON
							(ReflectionUtils.discoverType(GiftFragmentJBean.class),
									result.result);
					msg.what = successId;
					msg.obj = msgjbean;
				} catch (Exception e) {
					msg.what = failedId;
					handler.sendMessage(msg);
					return;
				}
				handler.sendMessage(msg);
			}
		}).start();
	}

	/**
	 * 异步方法，抢领礼品码数据
	 * @param productId 应用id
	 * @param imei
	 * @param hd 礼品码id
	 */
	public synchronized void getGiftCodeData(final String productId,final String imei ,final String hd,final String sessionId,final Handler handler,final int successId,final int failedId,final String username , final String uid , final String channelId){
		// synchronized holds the lock only while the thread is being started; the request itself
		// runs after the lock has been released.
		new Thread(new Runnable() {
			@Override
			public void run() {
				long time =System.currentTimeMillis();
				String sign = MD5.getMD5String( String.format("SIGN_KEY_PREFIX#%s#SIGN_KEY_SUFFIX",productId)+time);
				// hd carries the id of the gift code being claimed, and do=get_gamecode selects
				// the claim action.
				String data = "sign=" + sign + "&time=" + time + "&do=get_gamecode&os=android&from=u8&appid="+productId+"&device_id="+imei+"&hd="+hd+"&phpsessid="+sessionId+"&username="+username+"&userid="+uid+"&channelID="+channelId;
				HttpCallResult result = callHttpRequestAndResponse(DATAS_URL, "utf8", data, HttpUtility.HttpMethod.GET);
				Message msg = handler.obtainMessage();
				try {
					transformsException(result);
					GiftCodeJBean gijb = (GiftCodeJBean) JsonUtility.createStrongObjectFromJSON
							(ReflectionUtils.discoverType(GiftCodeJBean.class),
									result.result);
					msg.what = successId;
					msg.obj = gijb;
				} catch (Exception e) {
					// Failure posts failedId and also prints the stack trace.
					msg.what = failedId;
					handler.sendMessage(msg);
					e.printStackTrace();
					return;
				}
				handler.sendMessage(msg);
			}
		}).start();

	}

	/**
	 * 同步方法，获取私约密钥
	 * @param productId 应用ID
	 * @param channelId
	 * @return
	 * @throws Exception
	 */
	public String getPrivateKey(String productId,String channelId) throws Exception{
		// Runs synchronously with a POST to BASE_URL; errors propagate to the caller.
		long time =System.currentTimeMillis();
		String sign = MD5.getMD5String( String.format("SIGN_KEY_PREFIX#%s#SIGN_KEY_SUFFIX",productId)+time);
		String data = "sign=" + sign + "&time=" + time + "&do=getprivkey&os=android&appid="+productId+"&channelID="+channelId;
		HttpCallResult result = callHttpRequestAndResponse(BASE_URL, "utf8", data, HttpUtility.HttpMethod.POST);
		transformsException(result);
		PrivateKeyResult coinInfo = (PrivateKeyResult) JsonUtility.createStrongObjectFromJSON
						(ReflectionUtils.discoverType(PrivateKeyResult.class),
								result.result);
		// Of the parsed PrivateKeyResult, only the pri_k2 field is returned.
		return coinInfo.getPri_k2();
	}
	/**
	 * 同步方法，获取游戏币信息
	 * @param productId 应用ID
	 * @return CoinInfo
	 * @throws Exception
	 */
	public synchronized CoinInfo getGameCoinInfo(String productId) throws Exception{
		// The parameters come in a different order from the other requests, but the sign is
		// computed the same way, from the app id and the time.
		long time =System.currentTimeMillis();
		String sign = MD5.getMD5String(String.format("SIGN_KEY_PREFIX#%s#SIGN_KEY_SUFFIX",productId) + time);
		String data = "do=gameInfo&os=android&appid=" + productId + "&time=" + time + "&sign=" + sign;
		HttpCallResult result = callHttpRequestAndResponse(BASE_PAY_URL, "utf8", data, HttpUtility.HttpMethod.GET);
		CoinInfo coinInfo = null;
		// A null or empty body returns null without calling transformsException, so callers must
		// handle a null CoinInfo.
		if (result.result != null && !result.result.equals("")) {
			transformsException(result);
			coinInfo = (CoinInfo) JsonUtility.createStrongObjectFromJSON
					(ReflectionUtils.discoverType(CoinInfo.class),
							result.result);
		}
		return coinInfo;
	}
	/**
	 * 同步方法，随机创建游戏账号
	 * @param context
	 * @param params 传递验证参数
	 * @param channelId
	 * @return
	 */
	public FastRegResult getRandomAccount(Context context, HashMap<String, String> params, String channelId)
			throws Exception {
		// The app id for the sign is read from params; a missing key is concatenated as the text
		// "null" by Java string concatenation.
		long time =System.currentTimeMillis();
		String sign = MD5.getMD5String(String.format("SIGN_KEY_PREFIX#%s#SIGN_KEY_SUFFIX", params.get("appid"))+time);
		// reg_type is fixed at 2, uuid comes from encryptUDID, and the device fields come from
		// PhoneModel for the given context; any missing params entry, such as "network", is sent
		// as "null".
		String data = "sign=" + sign + "&time=" + time + "&do=fastreg&os=android&agent_id="
				+ params.get("agent_id") + "&placeid=" + params.get("placeid") + "&cplaceid=" + params.get("cplaceid") + "&adid="
				+ params.get("adid") + "&appid=" + params.get("appid") + "&server_id=" + params.get("server_id") + "&reg_type=2"
				+"&uuid=" + encryptUDID() + "&channelID=" + channelId + "&model="+Build.MODEL + "&network="+params.get("network")+
				"&screen_resolution="+params.get("screen_resolution")+"&system="+params.get("system")+"&electric="+params.get("battery")+
				"&processor_model="+params.get("processor_model")+"&baseband="+params.get("baseband")+
				"&device_id="+ PhoneModel.getInstance(context).getDeviceId() +"&device_brand="+PhoneModel.getInstance(context).getDeviceBrand()+
				"&app_version="+PhoneModel.getInstance(context).getApp_version()+"&oaid="+PhoneModel.getInstance(context).getOaid()+
				"&memory="+PhoneModel.getInstance(context).getMemory()+"&remain_memory="+PhoneModel.getInstance(context).getRemainMemory()+
				"&cpu_count="+PhoneModel.getInstance(context).getCpu_count()+
				"&cpu_max_frequency="+PhoneModel.getInstance(context).getCpu_max_frequency()+
				"&disk_size="+PhoneModel.getInstance(context).getDisk_size()+"&remain_disk_size="+PhoneModel.getInstance(context).getRemain_disk_size()+
				"&remain_disk_size="+PhoneModel.getInstance(context).getRemain_disk_size()+
				"&platform=DYW";
		HttpCallResult result = callHttpRequestAndResponse(BASE_URL, "utf8", data, HttpUtility.HttpMethod.POST);
		// An error response throws before the body is mapped into FastRegResult.
		transformsException(result);
		FastRegResult regResult = (FastRegResult) JsonUtility.createStrongObjectFromJSON
				(ReflectionUtils.discoverType(FastRegResult.class),
						result.result);

		return regResult;
	}
	/**
	 * 同步方法，上传设备信息
	 * @param baseInfo 手机的基本信息
	 * @param sessionid
	 * @param channelId
	 * @return
	 * @throws Exception
	 */
	public int uploadBaseInfo(HashMap<String, String> baseInfo, String sessionid, String channelId) throws Exception{
		// The sign depends only on the IMEI and the constant, so the same device always sends the
		// same sign.
		String key = baseInfo.get("imei") + UPLOAD_KEY;
		String sign = MD5.getMD5String(key);
		String data = "do=device&sign="+sign+"&IMEI="+baseInfo.get("imei")+"&agent_id="+baseInfo.get("agent_id")+"&networkType="+
				baseInfo.get("networkType")+"&cpuHz="+baseInfo.get("cpuHz")+"&cpuCores="+
				baseInfo.get("cpuCores")+"&totalMemory="+baseInfo.get("totalMemory")+"&ipAdress="+
				baseInfo.get("ipAdress")+"&androidVersion="+baseInfo.get("androidVersion")+"&placeid="+baseInfo.get("placeid")+"&cplaceid="+baseInfo.get("cplaceid")+"&adid="+baseInfo.get
				("adid")+"&uuid="+encryptUDID()+"&phpsessid="+sessionid+"&channelID="+channelId;
		HttpCallResult result = callHttpRequestAndResponse(BASE_URL, "utf8", data, HttpUtility.HttpMethod.POST);
		transformsException(result);
		// The whole body must be an integer; any other text throws NumberFormatException to the
		// caller.
		return Integer.parseInt(result.result);
	}
	/**
	 *
	 * @param dywUserExtraData 上传角色的信息
	 * @param appid
	 * @param mtype
	 * @param userId
	 */
	public void upDataToServer(final Activity context, final DywUserExtraData dywUserExtraData, final String appid,
							   final String mtype, final String userId, final String userName, final String u_id,
							   final String s_id, final String network, final String screen_resolution, final String system,
							   final String battery, final String processor_model, final String baseband){

		// Fire-and-forget: the role data is uploaded on a new thread and the caller gets no
		// result.
		new Thread(new Runnable() {
			// This field is set when the Runnable is constructed, on the calling thread, so time
			// is the moment of the call, in seconds, not the moment the thread starts.
			long time = System.currentTimeMillis()/1000;
			@Override
			public void run() {
				// The gender string "男" maps to 1, "女" maps to 2, and any other value leaves 0.
				int role_sex = 0;
				if (dywUserExtraData.getGender().equals("男")){
					role_sex = 1;
				}else if (dywUserExtraData.getGender().equals("女")){
					role_sex = 2;
				}
				// The sign is appid, then time in seconds, then mtype, concatenated and hashed.
				String sign = MD5.getMD5String(appid + time + mtype);
				String data = "sign=" + sign + "&time=" + time
						+ "&dataType=" + dywUserExtraData.getDataType() + "&appid=" + appid
						+ "&mtype=" + mtype + "&serverID=" + dywUserExtraData.getServerID()
						+ "&serverName=" + dywUserExtraData.getServerName()+ "&userid=" + userId
						+ "&roleID=" +dywUserExtraData.getRoleID() + "&roleName=" + dywUserExtraData.getRoleName()
						+ "&roleLevel=" + dywUserExtraData.getRoleLevel() + "&moneyNum=" + dywUserExtraData.getMoneyNum()
						+ "&uid=" + u_id + "&sid=" + s_id + "&model=" + Build.MODEL
						+ "&network=" + network + "&screen_resolution=" + screen_resolution + "&system=" + system
						+ "&electric=" + battery + "&processor_model=" + processor_model + "&baseband=" + baseband + (
								"&user_name=" + userName + "&role_career=" +dywUserExtraData.getProfession()
										+ "&role_create_time=" + dywUserExtraData.getRoleCreateTime()
										+ "&fight="+ dywUserExtraData.getPower() + "&role_sex="+role_sex
										+ "&vip_level="+dywUserExtraData.getVip())
						+ "&os=android&device_id=" + PhoneModel.getInstance(context).getDeviceId()
						+ "&device_brand="+ PhoneModel.getInstance(context).getDeviceBrand()
						+ "&oaid="+ PhoneModel.getInstance(context).getOaid()
						+ "&memory="+PhoneModel.getInstance(context).getMemory()
						+ "&remain_memory="+PhoneModel.getInstance(context).getRemainMemory()
						+ "&cpu_count="+PhoneModel.getInstance(context).getCpu_count()
						+ "&cpu_max_frequency="+PhoneModel.getInstance(context).getCpu_max_frequency()
						+ "&disk_size="+PhoneModel.getInstance(context).getDisk_size()
						+ "&remain_disk_size="+PhoneModel.getInstance(context).getRemain_disk_size()
						+ "&app_version="+PhoneModel.getInstance(context).getApp_version()
						+ "&platform=DYW"
										;

				// The response is ignored, so a failed upload is not reported anywhere.
				callHttpRequestAndResponse(BASE_DATAUP_URL, "utf8", data, HttpUtility.HttpMethod.POST);
			}
		}).start();
	}

	/**
	 * 行为日志
	 */
	public void upDataSDKBehaviorToServer(final DywSDKBehavior behavior){
		// Runs on the shared DywThreadManager pool rather than on a dedicated thread.
		DywThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
			// Captured when the Runnable is created at submission, so any delay in the pool queue
			// does not change sdk_action_time.
			long time = System.currentTimeMillis()/1000;
			@Override
			public void run() {
				// This request carries no sign or timestamp apart from sdk_action_time, and every
				// value comes from the behaviour object.
				String data =
						"uid=" + behavior.getUid()
						+ "&user_name="+ behavior.getUser_name()
						+ "&platform=DYW"
						+ "&device_id=" + behavior.getDevice_id()
						+ "&channel_id=" + behavior.getChannel_id()
						+ "&game_id=" + behavior.getGame_id()
						+ "&agent_id=" + behavior.getAgent_id()
						+ "&site_id=" + behavior.getSite_id()
						+ "&device_brand="+ behavior.getDevice_brand()
						+ "&device_model="+ behavior.getDevice_model()
						+ "&os=android"
						+ "&system_version=" + behavior.getSystem_version()
						+ "&network="+behavior.getNetwork()
						+ "&app_version="+behavior.getApp_version()
						+ "&oaid="+behavior.getOaid()
						+"&memory="+behavior.getMemory()
						+"&remain_memory="+behavior.getRemain_memory()
						+"&cpu_name="+behavior.getCpu_name()
						+"&cpu_count="+behavior.getCpu_count()
						+"&cpu_max_frequency="+behavior.getCpu_max_frequency()
						+"&disk_size="+behavior.getDisk_size()
						+"&remain_disk_size="+behavior.getRemain_disk_size()
						+"&resolution="+behavior.getResolution()
						+"&sdk_action_id="+behavior.getSdk_action_id()
						+"&sdk_action_time="+ time;


				callHttpRequestAndResponse(BASE_SDK_BEHAVIOR_UP_URL, "utf8", data, HttpUtility.HttpMethod.POST);
			}
		});

	}


	/**
	 *	防沉迷
	 */

	public void fcm(String productId,String name,String numberID,String tag,
					DywRequestCallback callback,String channelId){
		// The time is in seconds, and the sign uses the same prefix/suffix scheme.
		long time = System.currentTimeMillis()/1000;
		String sign = MD5.getMD5String( String.format("SIGN_KEY_PREFIX#%s#SIGN_KEY_SUFFIX",productId) + time);
		// Reads the session id from DywBaseInfo.gSessionObj, so a session must already exist
		// before this is called.
		String data = "sign=" + sign + "&time=" + time + "&idcard="+numberID+"&truename="+name+"&do=setFcm&appid="+productId+"&phpsessid="+DywBaseInfo.gSessionObj.getSessionid()+"&channelID="+channelId;
		HttpCallResult result = callHttpRequestAndResponse(BASE_URL, "utf8", data, HttpUtility.HttpMethod.POST);
		// A failed check is only printed; execution goes on to the callback.
		try {
			transformsException(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The callback always receives the raw body, even after an error, so the receiver has to
		// interpret the server's status itself.
		DywRequestSend.doDywRequestFinished(tag, result.result, callback, getMainLoopHandler());
	}

	/**
	 * 验证广告平台用户状态
	 * @param activity
	 * @param appid
	 * @param adAppId
	 * @param slotID
	 * @param sessionUserId
	 * @param tag
	 * @param callback
	 */
	public void checkDywADState(Activity activity,String appid, String adAppId, String slotID,String sessionUserId,String tag,
								DywRequestCallback callback){

		long time = System.currentTimeMillis()/1000;
		// Zero-pads the seconds to ten digits, for example 123 becomes "0000000123"; a ten-digit
		// value stays as it is, so the hashed timestamp then equals the unpadded t.
		String timestamp = String.format("%010d",time);
		String token = MD5.getMD5String( String.format("SIGN_KEY_PREFIX#%s#SIGN_KEY_SUFFIX",appid) + timestamp);
		// token is the MD5 of the formatted app id plus the padded time, and t sends the plain
		// seconds value.
		String data = "token=" + token + "&t=" + time + "&appid="+appid+"&ad_appid="+adAppId+"&slot_id="+slotID+"&uid="+sessionUserId
				+"&uuid="+PhoneModel.getInstance(activity).getDeviceId()+"&oaid="+PhoneModel.getInstance(activity).getOaid()+"&os=android"
				+"&uios="+PhoneModel.getInstance(activity).getSystem()+"&model="+PhoneModel.getInstance(activity).getDeviceModel()+
				"&game_version="+PhoneModel.getInstance(activity).getApp_version();
		HttpCallResult result = callHttpRequestAndResponse(CHECK_AD_STATE_URL, "utf8", data, HttpUtility.HttpMethod.POST);

		try {
			transformsException(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// As in fcm, the callback gets the raw body whether or not the check passed.
		DywRequestSend.doDywRequestFinished(tag, result.result, callback, getMainLoopHandler());
	}
	public void checkDywBindPhoneState(Activity activity,String appid,String username,String uid,String tag,
									   DywRequestCallback callback){
		// Any exception, whether thrown while building the map, during the request or by the
		// check, ends in a callback with null.
		try{
			long time = System.currentTimeMillis()/1000;
			String timestamp = String.format("%010d",time);
			String token = MD5.getMD5String( String.format("SIGN_KEY_PREFIX#%s#SIGN_KEY_SUFFIX",appid) + timestamp);
			// Uses the map form of callHttpRequestAndResponse instead of a hand-built query
			// string.
			Map<String, String> map = new HashMap<>();
			map.put("token", token);
			map.put("t", time + "");
			map.put("appid", appid);
			map.put("username", username);
			map.put("uid", uid);
			map.put("uuid", PhoneModel.getInstance(activity).getDeviceId());
			map.put("oaid", PhoneModel.getInstance(activity).getOaid());
			map.put("os", "android");
			map.put("uios", PhoneModel.getInstance(activity).getSystem());
			map.put("model", PhoneModel.getInstance(activity).getDeviceModel());
			map.put("game_version", PhoneModel.getInstance(activity).getApp_version());
			// A POST to CHECK_BIND_PHONE_STATE_URL carrying the token and t alongside the device
			// fields.
			HttpCallResult result = callHttpRequestAndResponse(CHECK_BIND_PHONE_STATE_URL, "utf8", map, HttpUtility.HttpMethod.POST);
			transformsException(result);
			DywRequestSend.doDywRequestFinished(tag, result.result, callback, getMainLoopHandler());
		}catch (Exception e){
			e.printStackTrace();
			// The callback receives null on any failure, so a null result means the state is
			// unknown.
			DywRequestSend.doDywRequestFinished(tag, null,callback,getMainLoopHandler());
		}
	}
	/**
	 * Unlike the phone check, this request sends no token or t, only the identity and device
	 * fields.
	 */
	public void checkDywWeChatBindState(Activity activity,String appid,String username,String uid,String tag,
										DywRequestCallback callback){
		try{
			Map<String, String> maps = new HashMap<>();
			maps.put("appid", appid);
			maps.put("username", username);
			maps.put("uid", uid);
			maps.put("uuid", PhoneModel.getInstance(activity).getDeviceId());
			maps.put("oaid", PhoneModel.getInstance(activity).getOaid());
			maps.put("os", "android");
			maps.put("uios", PhoneModel.getInstance(activity).getSystem());
			maps.put("model", PhoneModel.getInstance(activity).getDeviceModel());
			maps.put("game_version", PhoneModel.getInstance(activity).getApp_version());
			HttpCallResult result = callHttpRequestAndResponse(CHECK_WECHAT_STATE_URL, "utf8", maps, HttpUtility.HttpMethod.POST);
			transformsException(result);
			DywRequestSend.doDywRequestFinished(tag, result.result, callback, getMainLoopHandler());
		}catch (Exception e){
			// On failure the null callback runs before the stack trace is printed.
			DywRequestSend.doDywRequestFinished(tag, null,callback,getMainLoopHandler());
			e.printStackTrace();
		}
	}
	/**
	 * Same shape as the WeChat check, sent to CHECK_QQ_STATE_URL.
	 */
	public void checkDywQQBindState(Activity activity,String appid,String username,String uid,String tag,
									DywRequestCallback callback){
		try {
			Map<String, String> maps = new HashMap<>();
			maps.put("appid", appid);
			maps.put("username", username);
			maps.put("uid", uid);
			maps.put("uuid", PhoneModel.getInstance(activity).getDeviceId());
			maps.put("oaid", PhoneModel.getInstance(activity).getOaid());
			maps.put("os", "android");
			maps.put("uios", PhoneModel.getInstance(activity).getSystem());
			maps.put("model", PhoneModel.getInstance(activity).getDeviceModel());
			maps.put("game_version", PhoneModel.getInstance(activity).getApp_version());
			HttpCallResult result = callHttpRequestAndResponse(CHECK_QQ_STATE_URL, "utf8", maps, HttpUtility.HttpMethod.POST);
			transformsException(result);
			DywRequestSend.doDywRequestFinished(tag, result.result, callback, getMainLoopHandler());
		}catch (Exception e){
			e.printStackTrace();
			DywRequestSend.doDywRequestFinished(tag, null,callback,getMainLoopHandler());
		}
	}
	/**
	 * Signed in the same way as checkDywBindPhoneState.
	 */
	public void checkDywCash(Activity activity,String appid,String username,String uid,String tag,
							 DywRequestCallback callback){
		try{
			long time = System.currentTimeMillis()/1000;
			String timestamp = String.format("%010d",time);
			String token = MD5.getMD5String( String.format("SIGN_KEY_PREFIX#%s#SIGN_KEY_SUFFIX",appid) + timestamp);
			Map<String, String> map = new HashMap<>();
			map.put("token", token);
			map.put("t", time + "");
			map.put("appid", appid);
			map.put("username", username);
			map.put("uid", uid);
			map.put("uuid", PhoneModel.getInstance(activity).getDeviceId());
			map.put("oaid", PhoneModel.getInstance(activity).getOaid());
			map.put("os", "android");
			map.put("uios", PhoneModel.getInstance(activity).getSystem());
			map.put("model", PhoneModel.getInstance(activity).getDeviceModel());
			map.put("game_version", PhoneModel.getInstance(activity).getApp_version());
			// This is the only map-based request here sent as GET.
			HttpCallResult result = callHttpRequestAndResponse(CHECK_PAY_CONFIG_URL, "utf8", map, HttpUtility.HttpMethod.GET);
			transformsException(result);
			DywRequestSend.doDywRequestFinished(tag, result.result, callback, getMainLoopHandler());
		}catch (Exception e){
			e.printStackTrace();
			DywRequestSend.doDywRequestFinished(tag, null,callback,getMainLoopHandler());
		}
	}

	/**
	 * js_code is the only extra field beyond the standard identity and device set.
	 */
	public void bindWechat(Activity activity,String appid,String username,String uid,String js_code,String tag,
						   DywRequestCallback callback){
		try{
			Map<String, String> maps = new HashMap<>();
			maps.put("appid", appid);
			maps.put("username", username);
			maps.put("uid", uid);
			maps.put("js_code", js_code);
			maps.put("uuid", PhoneModel.getInstance(activity).getDeviceId());
			maps.put("oaid", PhoneModel.getInstance(activity).getOaid());
			maps.put("os", "android");
			maps.put("uios", PhoneModel.getInstance(activity).getSystem());
			maps.put("model", PhoneModel.getInstance(activity).getDeviceModel());
			maps.put("game_version", PhoneModel.getInstance(activity).getApp_version());
			HttpCallResult result = callHttpRequestAndResponse(BIND_WECHAT_URL, "utf8", maps, HttpUtility.HttpMethod.POST);
			transformsException(result);
			DywRequestSend.doDywRequestFinished(tag, result.result, callback, getMainLoopHandler());
		}catch (Exception e){
			e.printStackTrace();
			DywRequestSend.doDywRequestFinished(tag, null,callback,getMainLoopHandler());
		}
	}

	/**
	 * Binding sends both access_token and openid from the QQ login.
	 */
	public void bindQQ(Activity activity,String appid,String username,String uid,String access_token,String openid,String tag,
					   DywRequestCallback callback){
		try {
			Map<String, String> maps = new HashMap<>();
			maps.put("appid", appid);
			maps.put("username", username);
			maps.put("uid", uid);
			maps.put("access_token", access_token);
			maps.put("openid", openid);
			maps.put("uuid", PhoneModel.getInstance(activity).getDeviceId());
			maps.put("oaid", PhoneModel.getInstance(activity).getOaid());
			maps.put("os", "android");
			maps.put("uios", PhoneModel.getInstance(activity).getSystem());
			maps.put("model", PhoneModel.getInstance(activity).getDeviceModel());
			maps.put("game_version", PhoneModel.getInstance(activity).getApp_version());

			HttpCallResult result = callHttpRequestAndResponse(BIND_QQ_URL, "utf8", maps, HttpUtility.HttpMethod.POST);
			transformsException(result);
			DywRequestSend.doDywRequestFinished(tag, result.result, callback, getMainLoopHandler());
		}catch (Exception e){
			DywRequestSend.doDywRequestFinished(tag, null,callback,getMainLoopHandler());
			e.printStackTrace();
		}
	}

	/**
	 * Login adds agent_id and site_id from CommonFunctionUtils, which the bind requests do not
	 * send.
	 */
	public void loginQQ(Activity activity,String appid,String username,String uid,String access_token,
						String openid,String tag,DywRequestCallback callback){
		try {
			Map<String, String> maps = new HashMap<>();
			maps.put("agent_id", CommonFunctionUtils.getAgentId(activity));
			maps.put("site_id", CommonFunctionUtils.getSiteId(activity));
			maps.put("appid", appid);
			maps.put("username", username);
			maps.put("uid", uid);
			maps.put("access_token", access_token);
			maps.put("openid", openid);
			maps.put("uuid", PhoneModel.getInstance(activity).getDeviceId());
			maps.put("oaid", PhoneModel.getInstance(activity).getOaid());
			maps.put("os", "android");
			maps.put("uios", PhoneModel.getInstance(activity).getSystem());
			maps.put("model", PhoneModel.getInstance(activity).getDeviceModel());
			maps.put("game_version", PhoneModel.getInstance(activity).getApp_version());
			HttpCallResult result = callHttpRequestAndResponse(LOGIN_QQ_URL, "utf8", maps, HttpUtility.HttpMethod.POST);
			transformsException(result);
			DywRequestSend.doDywRequestFinished(tag, result.result, callback, getMainLoopHandler());
		}catch (Exception e){
			DywRequestSend.doDywRequestFinished(tag, null,callback,getMainLoopHandler());
			e.printStackTrace();
		}
	}

	/**
	 * The WeChat counterpart of loginQQ, sending js_code in place of the QQ token pair.
	 */
	public void loginWechat(Activity activity,String appid,String username,String uid,String js_code,String tag,DywRequestCallback callback){
		try {
			Map<String, String> maps = new HashMap<>();
			maps.put("agent_id", CommonFunctionUtils.getAgentId(activity));
			maps.put("site_id", CommonFunctionUtils.getSiteId(activity));
			maps.put("appid", appid);
			maps.put("username", username);
			maps.put("uid", uid);
			maps.put("js_code", js_code);
			maps.put("uuid", PhoneModel.getInstance(activity).getDeviceId());
			maps.put("oaid", PhoneModel.getInstance(activity).getOaid());
			maps.put("os", "android");
			maps.put("uios", PhoneModel.getInstance(activity).getSystem());
			maps.put("model", PhoneModel.getInstance(activity).getDeviceModel());
			maps.put("game_version", PhoneModel.getInstance(activity).getApp_version());
			HttpCallResult result = callHttpRequestAndResponse(LOGIN_WECHAT_URL, "utf8", maps, HttpUtility.HttpMethod.POST);
			transformsException(result);
			DywRequestSend.doDywRequestFinished(tag, result.result, callback, getMainLoopHandler());
		}catch (Exception e){
			DywRequestSend.doDywRequestFinished(tag, null,callback,getMainLoopHandler());
			e.printStackTrace();
		}
	}

	/**
	 * Runs on the calling thread, and every exception is caught and printed, so the caller never
	 * learns the outcome.
	 */
	public void uploadADLog(Context context, String gameID, DywADSlot adSlot){
		try {

			Map<String, String> maps = new HashMap<>();
			maps.put("agent_id", CommonFunctionUtils.getAgentId(context));
			maps.put("site_id", CommonFunctionUtils.getSiteId(context));
			maps.put("appid",  gameID);
			maps.put("uid", DywSDK.getInstance().getUserID());
			maps.put("uuid", PhoneModel.getInstance(context).getDeviceId());
			// Null slot fields are sent as the literal text "null" so that every key has a value.
			maps.put("placement_id",adSlot.getSlotID()== null ? "null":adSlot.getSlotID());
			maps.put("ad_format", adSlot.getAdFormat()==null ? "null" :adSlot.getAdFormat() );
			maps.put("show_id", adSlot.getShowID() ==null ? "null" :adSlot.getShowID());
			// A missing eCPM is sent as "0" rather than "null".
			maps.put("ecpm", adSlot.getEcpm() ==null ? "0" : adSlot.getEcpm());
			maps.put("extension", adSlot.getExtension() == null ? "null" : adSlot.getExtension());
			maps.put("oaid", PhoneModel.getInstance(context).getOaid());
			// Only the "RewardedVideo" format takes part in the daily count; every other format
			// sends action_count -1.
			if ("RewardedVideo".equals(adSlot.getAdFormat()) ){
				// Counting needs an existing session and DateTool.isSameDay() to return true;
				// otherwise -1 is sent and the stored count is left unchanged.
				if (DywBaseInfo.gSessionObj!=null && DateTool.isSameDay()){
					int action = DywBaseInfo.gSessionObj.getAction_count();
					// The number of rewarded videos counted so far is kept as an int under
					// "DYW_AD_COUNT" through ImageUtils.
					int count = ImageUtils.getIntKeyForValue(context,"DYW_AD_COUNT");
					// With a session action_count of 3 and a stored count of 2, the next video is
					// the third, so "3" is sent; if the stored count were 3, then 4 ≠ 3 and "-1"
					// is sent.
					if (count+1 == action){
						maps.put("action_count",""+action);
					}else {
						maps.put("action_count","-1");
					}
					// The new total is reported through ValneNexUser whether or not it matched the
					// session's action_count.
					ValneNexUser.getInstance().reportRegister(count+1);
					// The total is written back as count+1, so each counted rewarded video moves
					// it up by one.
					ImageUtils.setSharePreferences(context,"DYW_AD_COUNT",count+1);
				}else {
					maps.put("action_count","-1");
				}
			}else {
				maps.put("action_count","-1");

			}
			maps.put("os", "android");
			maps.put("uios", PhoneModel.getInstance(context).getSystem());
			maps.put("model", PhoneModel.getInstance(context).getDeviceModel());
			maps.put("game_version",PhoneModel.getInstance(context).getApp_version());
			// The check only affects what is printed; nothing is returned to the caller.
			HttpCallResult result = callHttpRequestAndResponse(AD_LOG_URL, "utf8", maps, HttpUtility.HttpMethod.POST);
			transformsException(result);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Shares uploadADLog's identity and device fields but sends event and info instead of the
	 * show, eCPM and count fields.
	 */
	public void uploadADErrorLog(Context context, String gameID, DywADSlot adSlot){
		try {

			Map<String, String> maps = new HashMap<>();
			maps.put("agent_id", CommonFunctionUtils.getAgentId(context));
			maps.put("site_id", CommonFunctionUtils.getSiteId(context));
			maps.put("appid",  gameID);
			maps.put("uid", DywSDK.getInstance().getUserID());
			maps.put("uuid", PhoneModel.getInstance(context).getDeviceId());
			maps.put("placement_id",adSlot.getSlotID()== null ? "null":adSlot.getSlotID());
			maps.put("ad_format", adSlot.getAdFormat()==null ? "null" :adSlot.getAdFormat() );
			// A null event or info is sent as the text "null", the same as the other slot fields.
			maps.put("event", adSlot.getEvent()==null ? "null" :adSlot.getEvent() );
			maps.put("info", adSlot.getInfo()==null ? "null" :adSlot.getInfo() );
			maps.put("oaid", PhoneModel.getInstance(context).getOaid());
			maps.put("os", "android");
			maps.put("uios", PhoneModel.getInstance(context).getSystem());
			maps.put("model", PhoneModel.getInstance(context).getDeviceModel());
			maps.put("game_version",PhoneModel.getInstance(context).getApp_version());
			HttpCallResult result = callHttpRequestAndResponse(AD_ERROR_LOG_URL, "utf8", maps, HttpUtility.HttpMethod.POST);
			// Failures are caught below and only printed.
			transformsException(result);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

}
