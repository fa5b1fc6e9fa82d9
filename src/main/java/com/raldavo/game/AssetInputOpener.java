/*
 * Opens one named file from the activity's packaged assets on demand; each call to a() asks the
 * AssetManager again and returns a new stream, which the caller must close.
 */
package com.raldavo.game;

import java.io.IOException;
import java.io.InputStream;

class AssetInputOpener implements org.andengine.f.a.f.a.c 
{
  final FacebookGameActivity activity;
	private final String fileName;
  
  AssetInputOpener( FacebookGameActivity _activity, String _fileName )
  {
    activity = _activity;
    fileName = _fileName;
  }
  
  @Override
  public InputStream a() throws IOException 
  {
    return activity.getAssets().open( fileName );
  }

}
