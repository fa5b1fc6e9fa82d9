/*
 * Loads one language's strings from the asset localization/<locale>.bbxml into a map keyed by each
 * WORD element's ID, together with an optional font name, font size and x/y offsets. Only one
 * static instance is kept: every constructor call replaces it, while getOrCreate builds one only
 * when none exists, so later calls with another locale still return the first language. createText
 * turns a stored entry into a text object using the activity's font loader and shifts it by the
 * entry's offsets.
 */
package com.raldavo.game;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.andengine.c.g.b_2;
import org.andengine.f.f.a_2;
import org.andengine.f.m_2;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class LocalizedText 
{
	private static LocalizedText instance = null;
	Hashtable< String, LocalizedWord > words = new Hashtable< String, LocalizedWord >();
	String language;
	
	public LocalizedText( String locale )
	{
		// The instance is assigned before parsing, so the shared instance points here even when
		// the asset cannot be read.
		instance = this;
		language = locale;
		String filename = "localization/" + language + ".bbxml";
		FacebookGameActivity activity = FacebookGameActivity.getInstance();
		
		// try-with-resources closes the asset stream whether parsing succeeds or throws.
		try ( InputStream file = activity.getAssets().open( filename ) )
		{
	    
			DocumentBuilder dBuilder;
			dBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			Document doc = dBuilder.parse(file);
			 
			doc.getDocumentElement().normalize();
			 
			// getElementsByTagName searches all descendants, so WORD elements count at any depth.
			NodeList nList = doc.getDocumentElement().getElementsByTagName("WORD");
			for (int i = 0; i < nList.getLength(); i++) 
			{
				Node nNode = nList.item(i);
				
	    	// ID is required: a WORD without it throws NullPointerException, which is not among
	    	// the caught exceptions and escapes the constructor.
	    	String id = nNode.getAttributes().getNamedItem( "ID" ).getNodeValue();
	    	String text = nNode.getTextContent();
	    	Node attr = nNode.getAttributes().getNamedItem( "FONT" );
	    	// Missing attributes fall back to an empty font name, size 0 and zero offsets.
	    	String font = "";
	    	if ( attr != null )
	    		font = attr.getNodeValue();
	    	attr = nNode.getAttributes().getNamedItem( "FSIZE" );
	    	int size = 0;
	    	if ( attr != null )
	    		size = Integer.parseInt( attr.getNodeValue() );
	    	attr = nNode.getAttributes().getNamedItem( "OFFX" );
	    	float offx = 0;
	    	if ( attr != null )
	    		offx = Float.parseFloat( attr.getNodeValue() );
	    	attr = nNode.getAttributes().getNamedItem( "OFFY" );
	    	float offy = 0;
	    	if ( attr != null )
	    		offy = Float.parseFloat( attr.getNodeValue() );
	    	LocalizedWord word = new LocalizedWord( id, text, font, size, offx, offy );
	    	
	    	// A repeated ID overwrites the earlier entry, so the last one in the file wins.
	    	words.put( word.id, word );
			}				
		} 
		catch (IOException e) 
		{
			// Read and parse errors are only printed; the map keeps whatever entries were added
			// before the error.
			e.printStackTrace();
		} 
		catch (SAXException e) 
		{
			e.printStackTrace();
		} 
		catch (ParserConfigurationException e) 
		{
			e.printStackTrace();
		}
	}
	
	public static LocalizedText getInstance() 
	{
		return instance;
	}
	
	public static LocalizedText getOrCreate( String locale ) 
	{
		// Only the first locale takes effect; later calls ignore their argument.
		if ( instance == null )
			instance = new LocalizedText( locale );
		return instance;
	}
	
	public b_2 createText( String idString, float x, float y, float r, float g, float b )
	{
		// An unknown id leaves word null, so the next line throws.
		LocalizedWord word = getWord( idString );
		String pFont = word.getFont();
		int pSize = word.getFontSize();
		
      org.andengine.opengl.b.e font = FacebookGameActivity.getInstance().getFontFromAsset( pFont, pSize, a_2.R );
      b_2 bannerText = new b_2(x, y, font, word.getText(), new org.andengine.c.g.c(m_2.CENTER), FacebookGameActivity.getInstance().J());
      // The stored offsets are added to the values read back from H and I; entries without OFFX or
      // OFFY add zero.
      bannerText.c( bannerText.H() + word.getOffsetX() );
      bannerText.d( bannerText.I() + word.getOffsetY() );
      bannerText.a(r, g, b);
		
		return bannerText;
	}
	
	public LocalizedWord getWord( String key )
	{
		return words.get( key );
	}
	
	public String getText( String key )
	{
		// An unknown key throws NullPointerException here, whereas getWord returns null for it.
		LocalizedWord word = words.get( key );
		return word.getText();
	}
}
