/*
 * Calls a remote IPU login service by HTTP POST to check a user's session or fetch its data, at an
 * address read once from a classpath properties file. Both public methods go through one request
 * routine and differ only in the action name. That routine serializes the session id and account,
 * optionally encrypts them with the calling thread's DES key and sends that key RSA-wrapped
 * alongside, then parses the reply into a map.
 */
package com.ai.ipu.remote;

import com.ai.ipu.remote.safe.MobileSecurity;
import com.ai.ipu.remote.util.HttpTool;
import com.ai.ipu.remote.util.PropertiesUtil;
import com.ailk.common.data.IData;
import com.ailk.common.data.impl.DataMap;

import java.util.HashMap;
import java.util.Map;

public class IpuRemoteClient {
    
    private static final String FILE_NAME = "ipu.remote.properties";
    
    private static final String URL_KEY = "ipu_url";
    
    /**
     * Set once by the static initializer below and shared by every request.
     */
    private static String IPU_URL;
    
    static {
        try {
            
            PropertiesUtil prop = new PropertiesUtil(IpuRemoteClient.class.getClassLoader().getResourceAsStream(FILE_NAME));
            IPU_URL = prop.getProperty(URL_KEY);
        } catch (Exception e) {
            // A failure loading the properties aborts class initialization, so later uses of this
            // class fail rather than posting to an unset URL.
            throw new ExceptionInInitializerError(e);
        }
    }
    
    private static final String CHECK_IPU_SESSION_ENCRYPT = "LoginBean.checkIpuSessionWithEncrypt";
    
    private static final String GET_IPU_SESSION_ENCRYPT = "LoginBean.getIpuSessionWithEncrypt";
    
    /**
     * 校验IPU session信息.
     * 
     * @param sessionId sessionId
     * @param account 账号
     * @param isEncrypt 是否加密传输
     * @return boolean ipu session信息是否正常
     * @throws Exception
     */
    public static boolean checkIpuSession(String sessionId, String account, boolean isEncrypt) throws Exception {
        // 从返回数据中读取LOGIN_FLAG
        return request(CHECK_IPU_SESSION_ENCRYPT, sessionId, account, isEncrypt).getBoolean("LOGIN_FLAG");
    }
    
    /**
     * The action selects the remote bean method, and the reply's keys depend on it; the action
     * itself is never encrypted, only the data field.
     */
    private static IData request(String action, String sessionId, String account, boolean isEncrypt) throws Exception {
        IData dataParam = new DataMap();
        dataParam.put("sessionId", sessionId);
        dataParam.put("account", account);
        Map<String, String> postData = new HashMap<String, String>();
        postData.put("action", action);
        // 是否加密
        if (isEncrypt) {
            // 获取des密码
            postData.put("key", MobileSecurity.getDesKey());
            // 加密数据
            String encryptData = MobileSecurity.requestEncrypt(dataParam.toString());
            postData.put("data", encryptData);
        }
        else {
            postData.put("data", dataParam.toString());
        }
        // 组装参数
        String data = HttpTool.toQueryStringWithEncode(postData);
        // 发起http post请求
        String result = HttpTool.httpRequest(IPU_URL, data, "POST");
        // 如果加密需要解密
        if (isEncrypt) {
            // The reply is decrypted with the same thread-bound DES key that encrypted the
            // request, which holds because encrypting, sending and decrypting all run on the
            // calling thread.
            result = MobileSecurity.responseDecrypt(result);
        }
        return new DataMap(result);
    }
    
    /**
     * 获取远程session.
     * 
     * @param sessionId sessionId
     * @param account 账号
     * @param isEncrypt 是否加密传输
     * @return IData 远程session信息
     * @throws Exception
     */
    public static IData getRemoteIpuSession(String sessionId, String account, boolean isEncrypt) throws Exception {
        return request(GET_IPU_SESSION_ENCRYPT, sessionId, account, isEncrypt);
    }
}
