package com.torvetia.mpx.id3extractor;

import java.util.ArrayList;

// Receives the ID3 tags found in each proxied segment (null when the segment has none)
public interface ID3TAGEventListener
{
	void getID3TagData(ArrayList<String> id3Tags);
}
