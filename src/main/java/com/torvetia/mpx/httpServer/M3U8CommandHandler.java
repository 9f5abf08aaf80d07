package com.torvetia.mpx.httpServer;

import android.os.Build;
import android.util.Log;

import com.torvetia.mpx.mediaplayer.MediaPlayerExtension;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;

import org.apache.http.HttpException;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.protocol.HttpContext;
import org.apache.http.protocol.HttpRequestHandler;

public class M3U8CommandHandler implements HttpRequestHandler
{
	private final String TAG = M3U8CommandHandler.class.getSimpleName();
	
	// Media Player instance
	private MediaPlayerExtension mpExtension;
	
	// M3U8 Fields
	private String m3u8URL;
	private StringBuffer urlRoot;
	private boolean isMasterPlaylist = false;
	private String childPlaylistName;
	private int numberOfm3u8Files = 0;
	
	// Standard HTTP Fields
	private BufferedReader bufferedReader;
	private InputStream responseStream;
	private InputStream inputStream;
	private InputStreamReader isReader;
	
	// Constructor
	public M3U8CommandHandler(MediaPlayerExtension mpExtension)
	{
		this.mpExtension = mpExtension;
		
		// Root url directory for the m3u8 playlist
		m3u8URL = mpExtension.getOriginalURL();
		String[] urlParts = m3u8URL.split("/");
		urlRoot = new StringBuffer();
		for (int i = 0; i < urlParts.length - 1; i++){
			urlRoot.append(urlParts[i]);
			urlRoot.append("/");
		}	
	}

	@Override
	public void handle(HttpRequest request, HttpResponse response,HttpContext httpContext) throws HttpException, IOException 
	{		
			// If playlist is a master with a single m3u8 file inside it
			if(numberOfm3u8Files == 1){
				m3u8URL = urlRoot.toString() + childPlaylistName;
				numberOfm3u8Files = 0;
			}
			
			URL url = new URL(m3u8URL);
			URLConnection connection = url.openConnection();
			HttpURLConnection httpConnection = (HttpURLConnection)connection;
			connection.connect();

			// Check the response code and content length 
			int responseCode = httpConnection.getResponseCode();
			if(responseCode == HttpURLConnection.HTTP_OK){
				// Content length 0 is an empty playlist; -1 is a chunked one, read to its end
				if(connection.getContentLength() != 0){
					// Build the response using old methodology if OS version less then API 14
					if(Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH){
						InputStreamEntity entity = new InputStreamEntity(connection.getInputStream(),connection.getContentLength());
						response.setEntity(entity);
					}
					// If OS version >= API 14
					else{
						// Playlist not yet known to be a master playlist
						if(!isMasterPlaylist){
							// Read contents of playlist line by line
							inputStream = connection.getInputStream();
							isReader = new InputStreamReader(inputStream);
							String inputStreamEncoding = isReader.getEncoding();
							bufferedReader = new BufferedReader(isReader);
							StringBuffer responseData = new StringBuffer();
							String fileContent;

							while((fileContent = bufferedReader.readLine()) != null){
								// Check for nested playlist
								if(fileContent.contains(".m3u8")){
									isMasterPlaylist = true;
									numberOfm3u8Files++;
									childPlaylistName = fileContent;
									responseData.append(fileContent);
								}
								// Check for absolute file names
								else if(fileContent.contains("http://")){
									String[] absoluteURLParts = fileContent.split("/");

									// Store absolute urls in Map with file name as Key and absolute path as value
									mpExtension.getAbsoluteURLMap().put(absoluteURLParts[absoluteURLParts.length - 1],fileContent);

									// Replace absolute url by file name inside playlist
									responseData.append(absoluteURLParts[absoluteURLParts.length - 1]);

									// Set absolute file names to true
									mpExtension.setInAbsoluteURL(true);
								}
								// normal stream
								else{
									responseData.append(fileContent);
								}
								responseData.append(System.getProperty("line.separator"));
							}

							// Generates a byte array from StringBuffer
							responseStream = new ByteArrayInputStream(responseData.toString().getBytes(Charset.forName(inputStreamEncoding)));
							
							if(!isMasterPlaylist){
								// Send the rewritten playlist as a byte stream when it has no child playlists
								InputStreamEntity entity = new InputStreamEntity(responseStream,-1);
								response.setEntity(entity);	
								bufferedReader.close();
								isReader.close();
							}
						}
						// Master playlist - send the playlist read above; a single child playlist is fetched in its place next time
						if(isMasterPlaylist){
							InputStreamEntity entity = new InputStreamEntity(responseStream,-1);
							response.setEntity(entity);	
							bufferedReader.close();
							isReader.close();
							isMasterPlaylist = false;
						}
					 }
				}
			}
			else{
				Log.w(TAG, "Invalid http response "+responseCode);
				response.setStatusCode(responseCode);
				httpConnection.disconnect();
			}
	}
}
