/*
 * Chooses a host for the game's index page: getAllIp asks each pool server in order for one line
 * of text and keeps the first reply shaped like a dotted IPv4 address, and getUrl uses that host
 * or, failing that, a random pool entry. The chosen host stays in a field, so later calls reuse it
 * without asking again.
 */
package com.game.core.manager;

import com.game.core.ServerSession;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.Random;
import java.util.regex.Pattern;

/**
 * 服务器主机地址管理器
 * 依次向IP池中的服务器请求客户端IP，取到合法IP则保存；
 * 全部失败时从IP池中随机选取一个
 */
public final class ServerHost {
	/**
	 * 服务器ip池
	 * The system property game.server (host:port) replaces the pool and the port.
	 */
	private static final String[] IPS = System.getProperty("game.server") != null ? new String[] {System.getProperty("game.server").split(":")[0]} : new String[] {
			"203.0.113.36",
			"203.0.113.37",
			"203.0.113.38"
	};
	/**
	 * The game.server property must be host:port; without it the default ":1286" splits into an
	 * empty part and "1286", so index 1 is the port.
	 */
	private static final String PORT = System.getProperty("game.server", ":1286").split(":")[1];
	
	private static ServerHost helper = null;	
	/**
	 * 当前可用服务器ip
	 */
	private String host = null;
	
	/**
	 * 拿到池的实例
	 */
	public static ServerHost getInstance()
	{
		if(helper == null)
			helper = new ServerHost();
		return helper;
	}
	
	/**
	 * 向指定服务器请求客户端IP
	 * @param ip 服务器IP
	 * @return 服务器返回的第一行内容，失败返回null
	 */
	private static String getClientIp(final String ip)
	{
		String json;
		String url = "http://"+ip+":"+PORT+"/GameServer/systemServlet?type=clientip";
		try {
			URLConnection conn= new URL(url).openConnection();
	        // Each request waits at most 500 ms to connect and 500 ms to read; any failure prints
	        // the server and yields null.
	        conn.setConnectTimeout(500);
	        conn.setReadTimeout(500);
	        BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
	        try {
	        	json = in.readLine();
	        } finally {
	        	in.close();
	        }
	        if(json != null)
	        	return json;
		} catch (Exception e) {
			System.out.println(ip+"---url");
		}
		return null;
	}
	
	/**
	 * 依次向IP池中的服务器请求客户端IP，
	 * 取到格式合法的IP则保存并停止
	 */
	final void getAllIp() {
		System.out.println("----ips----");
		//如果已经取到IP或者没有网络，则不再获取
		if(host != null || !ServerSession.getInstance().isNetworkConnected())
			return;
		for (int i = 0; i < IPS.length; i++) {
			String content = getClientIp(IPS[i]);
			// The pattern needs four dot-separated parts, the first from 1 to 255 and the rest
			// from 0 to 255, with no leading zeros.
			if(content != null && Pattern.compile("([1-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}").matcher(content).matches())
			{
				host = content;
				break;
			}
		}
	}
	
	/**
	 * 取游戏首页地址，没有可用IP时先尝试获取
	 * @return 首页url
	 */
	private String getUrl()
	{
		String _host;
		if(host != null)
			_host = host;
		else
		{
			this.getAllIp();
			if(host != null)
				_host = host;
			else
			{
				//取值失败，则随机给一个IP，防止程序无法运行
				Random random = new Random(); 
				int ran = random.nextInt(IPS.length); 
				// Storing the random pick in host also makes later getAllIp calls return at once.
				host = IPS[ran];
				_host = host;
			}	
		}
		return "http://"+_host+":"+PORT+"/GameServer/client/index.jsp";
	}
	
	/**
	 * 开启尝试获取网络IP地址
	 */
	public final void startGetHostThread()
	{
		new SipoLoader(this).start();
	}
	/**
	 * 获取游戏首页地址
	 * @return 首页url
	 */
	public final String getDefaultUrl()
	{
		return this.getUrl();
	}
}
