package com.torvetia.mpx.httpServer;

import android.content.Context;
import android.util.Log;

import com.torvetia.mpx.mediaplayer.MediaPlayerExtension;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.util.concurrent.TimeUnit;

import javax.net.ServerSocketFactory;

import org.apache.http.config.SocketConfig;
import org.apache.http.impl.bootstrap.ServerBootstrap;

// Local proxy between the player and the origin: playlists and segments on port 8080
public class HttpServer
{
	private final String TAG = HttpServer.class.getSimpleName();

	public static final int PORT = 8080;

	private MediaPlayerExtension mpExtension;
	private org.apache.http.impl.bootstrap.HttpServer server;
	private final ReusableServerSocketFactory socketFactory = new ReusableServerSocketFactory();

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
				.setServerSocketFactory(socketFactory)
				.registerHandler("*.m3u8", new M3U8CommandHandler(mpExtension))
				.registerHandler("*.ts", new TSCommandHandler(mpExtension))
				.create();
		server.start();
		Log.d(TAG, "Proxy listening on port " + PORT);
	}

	// Closes the listener and open connections, and returns once the port no longer listens; safe to call more than once
	public void stopThread()
	{
		if(server != null){
			server.shutdown(0, TimeUnit.MILLISECONDS);
			// The listener's accept() holds this lock until it has left, and only then is the socket closed in the kernel
			synchronized(socketFactory.accepting){}
		}
	}

	// Sets address reuse before binding, so that a restart binds again while old sockets wait in TIME_WAIT.
	// Its sockets hold a lock while in accept(), and close a connection that they accept after being closed.
	private static class ReusableServerSocketFactory extends ServerSocketFactory
	{
		private final Object accepting = new Object();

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
			ServerSocket socket = new ServerSocket()
			{
				@Override
				public Socket accept() throws IOException
				{
					synchronized(accepting){
						Socket accepted = super.accept();
						if(isClosed()){
							accepted.close();
							throw new SocketException("Socket is closed");
						}
						return accepted;
					}
				}
			};
			socket.setReuseAddress(true);
			socket.bind(new InetSocketAddress(ifAddress, port), backlog);
			return socket;
		}
	}
}
