package com.torvetia.mpx.id3extractor;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ID3Extractor 
{
	private final String TAG = ID3Extractor.class.getSimpleName();

	private Handler handler;
	private ExtractorPipeline id3Thread;
	private ID3TAGEventListener listener;
	
	// Constructor
	public ID3Extractor(ID3TAGEventListener listener){
		this.listener = listener;
		
		// Start ExtractorPipeline Thread from MPX SDK 
		id3Thread = new ExtractorPipeline();
		id3Thread.start();
	}
	
	// ExtractorPipeline thread to set a Handler for processing data from other threads
	private class ExtractorPipeline extends Thread
	{
		@Override
		public void run() 
		{
			try{
				Looper.prepare();
				
				// Handler is initialized once looper THREAD is created and prepared
				handler = new Handler();
				Looper.loop();
			}
			catch (Throwable t){
				Log.e(TAG," ID3 extractor halted due to an error",t);	
			}
		}
	}
	
	// Http Datastream Data received from TSCommandHandler sent to Runnable for ID3 tag extraction
	public void extractID3Tags(byte[] buffer)
	{
		// Post to the Handler created on the ExtractorPipeline Thread, where the extraction runs
		handler.post(new TAGExtractor(buffer));
	}

	// Runnable class which extracts ID3 Tag from http data stream
	private class TAGExtractor implements Runnable
	{
		// Http Byte data 
		private byte[] buffer;

		// For storing private frames
		private ArrayList<String> privateTags;

		// Constructor
		public TAGExtractor(byte[] data){
			this.buffer = data;
		}

		@Override
		public void run() 
		{
			// Send ID3TAG data to player
			listener.getID3TagData(getPrivateID3());
		}
	
		// Method to strip and return the ID3 Tag data	
		private ArrayList<String> getPrivateID3()
		{
			privateTags = new ArrayList<String>();
			StringBuffer id3tag = new StringBuffer();
			StringBuffer id3tagFirstSegment = new StringBuffer();
			int id3End = -1;
			
			String inputByteString = new String(buffer);
			
			// Search for the ID3 tag within PUrl ==> www.nielsen
			int id3Start =inputByteString.indexOf("www.nielsen");

			// The ID3 end is the start of the last match of the pattern /(\\d+){3}/
			Pattern regex = Pattern.compile("/(\\d+){3}/");
			Matcher matcher = regex.matcher(inputByteString);

			while (matcher.find()) {
				id3End = matcher.start();
			}

			if(id3Start != -1 && id3End != -1){

				byte[] tagBytes = inputByteString.substring(id3Start).getBytes();

				// Collect printable characters starting at the tag start
				for(int i = 0; i < tagBytes.length && tagBytes[i] > 32 && tagBytes[i] < 127; i++) {
					id3tagFirstSegment.append((char) tagBytes[i]);
				}

				if(id3tagFirstSegment.length() > 0 && id3tagFirstSegment.charAt(id3tagFirstSegment.length() - 1) == 'G') {
					id3tagFirstSegment.deleteCharAt(id3tagFirstSegment.length() - 1);
				}

				id3tag.append(id3tagFirstSegment);

				// Take the data before the ID3 end so that both segments together are 234 characters long
				final int secondPartStart = 234 - id3tagFirstSegment.length();
				if(secondPartStart < 0 || id3End - secondPartStart < 0 || id3End + 15 > inputByteString.length()){
					return null;
				}
				id3tag.append(inputByteString.substring(id3End - secondPartStart,id3End));

				// Append 15 characters starting at the ID3 end
				id3tag.append(inputByteString.substring(id3End, id3End + 15));

				String id3String =  id3tag.toString().replaceAll("[^\\x0A\\x0D\\x20-\\x7E]", "");

				privateTags.add(id3String);
				return privateTags;
			}
			return null;
		}
	}
}
