/*
 * Proxies each media segment request from the local player to its origin server, then passes the
 * segment's bytes to the ID3 extractor once they have been streamed. handle maps the request path
 * onto the directory of the original playlist URL. When the playlist used absolute URLs, it
 * instead looks the file name up in the map that the playlist handler filled in the shared
 * MediaPlayerExtension. A successful response is wrapped in StreamEntity, whose writeTo copies the
 * data both to the player and into a buffer that it hands to ID3Extractor after the copy. Request
 * state is kept in fields that each handle call overwrites.
 */
package com.torvetia.mpx.httpServer;

import com.torvetia.mpx.id3extractor.ID3Extractor;
import com.torvetia.mpx.mediaplayer.MediaPlayerExtension;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.HttpException;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.RequestLine;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.protocol.HttpContext;
import org.apache.http.protocol.HttpRequestHandler;

public class TSCommandHandler implements HttpRequestHandler 
{
	private final String TAG = TSCommandHandler.class.getSimpleName();
	
	private RequestLine requestLine;
	private String[] urlParts;
	private StringBuffer modifiedURL;
	private String fileSequenceRequest;
	private String[] fileSequencePathList;
	private StringBuffer fileSequence;
	private String fileSequenceName;
	private StreamEntity segmentEntity;
	private URL url;
	private URLConnection connection;
	private HttpURLConnection httpConnection;
	private int responseCode;
	private MediaPlayerExtension mpExtension;
	private ID3Extractor tagExtractor;
	private String tsUrl;

	public TSCommandHandler(MediaPlayerExtension mpExtension)
	{
			tagExtractor = new ID3Extractor(mpExtension);
			// Split once here; the last part, the playlist file name, is dropped whenever segment
			// URLs are built.
			urlParts = mpExtension.getOriginalURL().split("/"); // For handling finding .ts files
			this.mpExtension = mpExtension;
	}

	@Override
	public void handle(HttpRequest request, HttpResponse response,HttpContext httpContext) throws HttpException, IOException 
	{	
		// Cleared first, so a request path without a slash leaves the name null instead of reusing
		// the previous request's name.
		segmentEntity = null;
		fileSequenceName = null;

		// Get the segment names
		requestLine = request.getRequestLine();
		fileSequenceRequest = requestLine.getUri();

		// Originalurl
		modifiedURL = new StringBuffer();

		// Modified URL by appending file sequence names to it
		for(int i = 0; i < urlParts.length - 1; i++){
			modifiedURL.append(urlParts[i]);

			if(i < urlParts.length - 2){
				modifiedURL.append("/");
			}	
		}

		// Extract the file path from request
		fileSequencePathList = fileSequenceRequest.split("/");

		// Get the file name alone
		fileSequence = new StringBuffer();

		// Split the request path into directories and file name
		if(fileSequencePathList.length > 1){
			fileSequence.append(fileSequencePathList[fileSequencePathList.length - 1]);

			for(int j = 0; j < fileSequencePathList.length - 1;j++){
				modifiedURL.append(fileSequencePathList[j]);
				modifiedURL.append("/");
			}

			fileSequenceName = fileSequence.toString();
		}

		modifiedURL.append(fileSequenceName);

		// Check for absolute files
		if(!mpExtension.isInAbsoluteURL()){
			tsUrl = modifiedURL.toString();
		}
		// ABSOLUTE url
		else{
			// The map is keyed by bare file name, so only the last part of the request path
			// matters here.
			tsUrl = mpExtension.getAbsoluteURLMap().get(fileSequenceName); 
		}

		url = new URL(tsUrl);

		connection = url.openConnection();

		httpConnection = (HttpURLConnection)connection;
		connection.connect();
		responseCode = httpConnection.getResponseCode();

		if(responseCode == HttpURLConnection.HTTP_OK){
			// Content length 0 is an empty segment; -1 is a chunked one, streamed to its end
			if(connection.getContentLength() != 0){
				segmentEntity = new StreamEntity(connection.getInputStream(),connection.getContentLength());
				response.setEntity(segmentEntity);
			}
		}
		else{
			// A status other than OK is passed through to the player without a body.
			response.setStatusCode(responseCode);
			httpConnection.disconnect();
		}
	}

	private class StreamEntity extends InputStreamEntity
	{
		private final int BUFFER_SIZE = 2048;
		private byte[] data = null;
		private ByteArrayOutputStream dataStream = new ByteArrayOutputStream();

		public StreamEntity(InputStream instream, long length){
			super(instream,length);
		}

		@Override
		public void writeTo(OutputStream outstream) throws IOException 
		{
			if (outstream == null){
				throw new IllegalArgumentException("Output stream may not be null");
			}

			InputStream instream = getContent();
			byte[] buffer = new byte[BUFFER_SIZE];

			try{
				// A negative length means the length is unknown, so the stream is read until it
				// ends.
				if (getContentLength() < 0) {

					int l;
					while ((l = instream.read(buffer)) != -1) {
						outstream.write(buffer, 0, l);
						dataStream.write(buffer, 0, l);
					}
				}
				else{

					long remaining = getContentLength();

					int l = 0;
					while (remaining > 0) {
						// The cast cannot overflow because the minimum is at most 2048; a
						// 5000-byte segment is read as 2048, 2048 and 904 bytes, and an early end
						// of stream stops the loop.
						l = instream.read(buffer, 0, (int)Math.min(BUFFER_SIZE, remaining));
						if (l == -1) {
							break;
						}
						outstream.write(buffer, 0, l);
						dataStream.write(buffer, 0, l);
						remaining -= l;
					}
				}
			}
			finally{
				// Close the origin's stream, also when the player leaves mid-segment
				instream.close();
			}

			// Hand the copied segment data to the ID3 extractor
			data = dataStream.toByteArray();

			// Reached only when the copy finished without an exception; extraction is posted to
			// the extractor's own thread, so this returns right away.
			tagExtractor.extractID3Tags(data);
		}
	}
}
