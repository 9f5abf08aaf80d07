package com.torvetia.mpx.httpServer;

import android.content.Context;
import android.util.Log;

import com.torvetia.mpx.mediaplayer.MediaPlayerExtension;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;

import javax.net.ServerSocketFactory;

import org.apache.http.config.SocketConfig;
import org.apache.http.impl.bootstrap.ServerBootstrap;

// Local proxy between the player and the origin: playlists and segments on port 8080
public class HttpServer
{
	private final String TAG = HttpServer.class.getSimpleName();

	private static final int PORT = 8080;

	private MediaPlayerExtension mpExtension;
	private org.apache.http.impl.bootstrap.HttpServer server;

	public HttpServer(Context context, MediaPlayerExtension mpExtension)
	{
		this.mpExtension = mpExtension;
	}

	// Binds the port before returning, then serves each connection on its own worker thread
	public void startThread() throws IOException
	{
		server = ServerBootstrap.bootstrap()
				.setListenerPort(PORT)
				.setSocketConfig(SocketConfig.custom().setSoReuseAddress(true).setTcpNoDelay(true).build())
				.setServerSocketFactory(new ReusableServerSocketFactory())
				.registerHandler("*.m3u8", new M3U8CommandHandler(mpExtension))
				.registerHandler("*.ts", new TSCommandHandler(mpExtension))
				.create();
		server.start();
		Log.d(TAG, "Proxy listening on port " + PORT);
	}

	// Closes the listener and open connections; safe to call more than once
	public void stopThread()
	{
		if(server != null){
			server.shutdown(0, TimeUnit.MILLISECONDS);
		}
	}

	// Sets address reuse before binding, so that a restart binds again while old sockets wait in TIME_WAIT
	private static class ReusableServerSocketFactory extends ServerSocketFactory
	{
		@Override
		public ServerSocket createServerSocket(int port) throws IOException
		{
			return createServerSocket(port, 50, null);
		}

		@Override
		public ServerSocket createServerSocket(int port, int backlog) throws IOException
		{
			return createServerSocket(port, backlog, null);
		}

		@Override
		public ServerSocket createServerSocket(int port, int backlog, InetAddress ifAddress) throws IOException
		{
			ServerSocket socket = new ServerSocket();
			socket.setReuseAddress(true);
			socket.bind(new InetSocketAddress(ifAddress, port), backlog);
			return socket;
		}
	}
}
