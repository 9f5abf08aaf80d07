/*
 * A MediaPlayer that plays HLS playlists through a local HTTP proxy so that ID3 tags can be pulled
 * from the segments. For a path ending in ".m3u8", setDataSource records the real URL, starts an
 * HttpServer bound to this object and gives the player a URL on the device's Wi-Fi address
 * instead. The proxy handlers then read the original URL, the absolute-URL map and the absolute
 * flag from here. Tag lists come back through getID3TagData on the extractor thread and are
 * reposted to the main thread for the application's listener. release and reset stop the server
 * before the superclass runs; most other overrides only delegate.
 */
package com.torvetia.mpx.mediaplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;

import com.torvetia.mpx.httpServer.HttpServer;
import com.torvetia.mpx.id3extractor.ID3TAGEventListener;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class MediaPlayerExtension extends MediaPlayer implements ID3TAGEventListener
{
	private final String TAG = MediaPlayerExtension.class.getSimpleName();
	
	// Version information
	private final String mPlatform = "mpx" ;
	/**
	 * getVersionInfo joins these with the platform name, giving "mpx.1.2.1.4".
	 */
	private final byte mMajor = 1;
	private final byte mMinor = 2;
	private final byte mDrop = 1;
	private final byte mBuild = 4;

	
	// Device Ip Address fields
	private String formattedIpAddress;
	/**
	 * Built once in the constructor, so it holds the Wi-Fi address the device had when the player
	 * was created.
	 */
	private String localHostURL;

	// Absolute URL Map
	private HashMap<String, String> absoluteURLMap;
	private boolean inAbsoluteURL;

	// Application Context
	private Context context;
	
	// Variables for reading the original url
	private String originalURL; 
	
	// ID3TAGEvent Listener and Handler variable
	private ID3TAGEventListener id3tagEventListener ;
	private Handler tagHandler;
	
	// HTTP Server object
	private HttpServer httpServer;
	
	public MediaPlayerExtension(Context context)
	{
		this.context = context;
		// Bound to the main looper, so listener callbacks run on the main thread and not on the
		// extractor thread.
		tagHandler = new Handler(context.getMainLooper());

		// Figure ip address
		getLocalHostAddress();

		// Hashmap to Handle Absolute URL
		absoluteURLMap = new HashMap<String, String>();
	}

	// Accessors
	public boolean isInAbsoluteURL() 
	{
		return inAbsoluteURL;
	}

	public void setInAbsoluteURL(boolean inAbsoluteURL) 
	{
		this.inAbsoluteURL = inAbsoluteURL;
	}

	public HashMap<String, String> getAbsoluteURLMap() 
	{
		// Returns the live map, which the playlist handler fills as it reads a playlist.
		return absoluteURLMap;
	}

	public void setAbsoluteURLMap(HashMap<String, String> absoluteURLMap) 
	{
		this.absoluteURLMap = absoluteURLMap;
	}

	public String getOriginalURL() 
	{
		// Null until a ".m3u8" path is passed to setDataSource.
		return originalURL;
	}

	public void setOriginalURL(String originalURL) 
	{
		this.originalURL = originalURL;
	}
	
	// set local host ip address
	private void getLocalHostAddress()
	{
		// Get the WIFI service of the device 
		WifiManager wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);

		// Get the connection info of wifi
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		// The code takes the lowest byte as the first part of the address, so 0x0A01A8C0 formats
		// as 192.168.1.10.
		int ipAddress = wifiInfo.getIpAddress();

		// Format the IPaddress
		formattedIpAddress = String.format("%d.%d.%d.%d", (ipAddress & 0xff),(ipAddress >> 8 & 0xff),(ipAddress >> 16 & 0xff),(ipAddress >> 24 & 0xff));
		Log.d(TAG, formattedIpAddress);
		// The player asks the local server for this fixed path; it does not carry the real
		// playlist name.
		localHostURL = "http://"+formattedIpAddress+":"+HttpServer.PORT+"/prog_index.m3u8";
	}

	// Method to getVersion Information of Project	
	public String getVersionInfo()
	{
		String versionInfo = mPlatform +"."+ Integer.toString(mMajor)+ "." + Integer.toString(mMinor) + "." +
				Integer.toString(mDrop) + "." + Integer.toString(mBuild);

		return versionInfo;
	}

	// Method to set ID3TAGEventListener
	public void setID3TagListener(ID3TAGEventListener id3tagEventListener)
	{
		this.id3tagEventListener = id3tagEventListener;
	}

	@Override
	public void getID3TagData(final ArrayList<String> id3Tags) 
	{
		// Without a listener the tags are dropped; the list may be null when no tag was found in a
		// segment.
		if(id3tagEventListener != null){
			tagHandler.post(new Runnable() {
				@Override
				public void run() {
					id3tagEventListener.getID3TagData(id3Tags);	
				}
			});
		}
	}
	
	// OVERRIDDEN MEDIAPLAYER METHODS
	@Override
	public void attachAuxEffect(int effectId) {
		super.attachAuxEffect(effectId);
	}

	@Override
	protected void finalize() {
		super.finalize();
	}

	@Override
	public int getAudioSessionId() {
		return super.getAudioSessionId();
	}

	
	@Override
	public int getCurrentPosition() {
		return super.getCurrentPosition();
	}

	

	@Override
	public int getDuration() {
		return super.getDuration();
	}

	
	@Override
	public int getVideoHeight() {
		return super.getVideoHeight();
	}

	@Override
	public int getVideoWidth() {
		return super.getVideoWidth();
	}

	@Override
	public boolean isLooping() {
		return super.isLooping();
	}

	

	@Override
	public boolean isPlaying() {
		return super.isPlaying();
	}

	
	@Override
	public void pause() throws IllegalStateException 
	{
		super.pause();
	}

	@Override
	public void prepare() throws IOException, IllegalStateException 
	{
		 super.prepare();		 
	}

	@Override
	public void prepareAsync() throws IllegalStateException 
	{
		super.prepareAsync();	
	}

	@Override
	public void release() 
	{
		// Stops the proxy before the player itself is released.
		if(httpServer != null)
			httpServer.stopThread();
	
		super.release();
	}

	@Override
	public void reset() 
	{
		if(httpServer != null)
			httpServer.stopThread();
		super.reset();
	}

	@Override
	public void seekTo(int msec) throws IllegalStateException 
	{
		super.seekTo(msec);
	}

	
	@Override
	public void setAudioSessionId(int sessionId)throws IllegalArgumentException, IllegalStateException 
	{
		super.setAudioSessionId(sessionId);
	}

	
	@Override
	public void setAudioStreamType(int streamtype) 
	{
		super.setAudioStreamType(streamtype);
	}

	
	@Override
	public void setAuxEffectSendLevel(float level) 
	{
		super.setAuxEffectSendLevel(level);
	}

	@Override
	public void setDataSource(Context context, Uri uri)throws IOException, IllegalArgumentException, SecurityException,IllegalStateException
	{
		super.setDataSource(context, uri);
	}

	@Override
	public void setDataSource(FileDescriptor fd, long offset, long length)throws IOException, IllegalArgumentException, IllegalStateException 
	{
		super.setDataSource(fd, offset, length);
	}

	
	@Override
	public void setDataSource(FileDescriptor fd)throws IOException, IllegalArgumentException, IllegalStateException
	{
		super.setDataSource(fd);
	}

	@Override
	public void setDataSource(String path) throws IOException, IllegalArgumentException, IllegalStateException
	{
		if(path.endsWith(".m3u8")){
			// Setting Original url first
			setOriginalURL(path);
			
			path = localHostURL;
			
			// Both handlers read getOriginalURL in their constructors, so the URL is recorded
			// before the server that uses them is created.
			httpServer = new HttpServer(context,this);
			
			// Start the HTTP server on a different thread
			httpServer.startThread();
		}
		
		// Runs for every path, so file names and the absolute flag left from an earlier stream do
		// not redirect the new stream's segments.
		setInAbsoluteURL(false);
		absoluteURLMap.clear();
		// The superclass receives either the local proxy URL or the path unchanged.
		super.setDataSource(path);	
	}

	
	@Override
	public void setDisplay(SurfaceHolder sh) 
	{
		super.setDisplay(sh);
	}

	
	@Override
	public void setLooping(boolean looping) 
	{
		super.setLooping(looping);
	}

	
	@Override
	public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) 
	{
		super.setOnBufferingUpdateListener(listener);
	}


	
	@Override
	public void setOnCompletionListener(OnCompletionListener listener) 
	{
		super.setOnCompletionListener(listener);
	}

	@Override
	public void setOnErrorListener(OnErrorListener listener) 
	{
		super.setOnErrorListener(listener);
	}

	@Override
	public void setOnInfoListener(OnInfoListener listener) 
	{
		super.setOnInfoListener(listener);
	}

	
	@Override
	public void setOnPreparedListener(OnPreparedListener listener) 
	{
		super.setOnPreparedListener(listener);
	}

	
	@Override
	public void setOnSeekCompleteListener(OnSeekCompleteListener listener) 
	{
		super.setOnSeekCompleteListener(listener);
	}

	@Override
	public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) 
	{
		super.setOnVideoSizeChangedListener(listener);
	}

	@Override
	public void setScreenOnWhilePlaying(boolean screenOn) 
	{
		super.setScreenOnWhilePlaying(screenOn);
	}

	
	@Override
	public void setVolume(float leftVolume, float rightVolume) 
	{
		super.setVolume(leftVolume, rightVolume);
	}

	@Override
	public void setWakeMode(Context context, int mode) 
	{
		super.setWakeMode(context, mode);
	}

	@Override
	public void start() throws IllegalStateException 
	{
		super.start();
	}

	@Override
	public void stop() throws IllegalStateException 
	{
		super.stop();
	}

	// END OF OVERRIDDEN METHODS
}
