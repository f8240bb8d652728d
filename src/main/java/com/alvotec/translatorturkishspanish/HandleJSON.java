package com.alvotec.translatorturkishspanish;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Fetches the online translation service's JSON answer off the calling thread. parsing stays
 * true until the request has ended; getTranslation then holds the answer's "text" array as JSON
 * text, e.g. ["hola mundo"]. Where the system property translator.service is set, it replaces the
 * scheme and host of the service's URL.
 */
public class HandleJSON {

	private String translation = null;
	private String urlString = null;
	public volatile boolean parsing = true;

	public HandleJSON(String url) {
		this.urlString = url;
	}

	public String getTranslation() {
		return translation;
	}

	public void fetchJSON() {
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String service = System.getProperty("translator.service");
					if (service != null) {
						urlString = urlString.replaceFirst("^[a-z]+://[^/]+", service);
					}
					HttpURLConnection conn = (HttpURLConnection) new URL(urlString).openConnection();
					conn.setReadTimeout(10000);
					conn.setConnectTimeout(15000);
					BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
					StringBuilder data = new StringBuilder();
					String line;
					while ((line = reader.readLine()) != null) {
						data.append(line);
					}
					reader.close();
					// cevirinin "text" dizisi JSON metni olarak saklaniyor
					translation = new JSONObject(data.toString()).getJSONArray("text").toString();
				} catch (Exception e) {
					e.printStackTrace();
				}
				parsing = false;
			}
		});
		thread.start();
	}
}
