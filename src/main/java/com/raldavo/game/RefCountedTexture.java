/*
 * Pairs a texture region with its source, a name and a reference count that starts at 1. retain
 * and release only change the count, and nothing here acts when it reaches zero, so callers read
 * getRefCount to decide.
 */
package com.raldavo.game;

class RefCountedTexture 
{
  private org.andengine.opengl.d.b.b region;
  private int refCount;
  private String name;
  private org.andengine.d.a.a.a.a.a.b source;
  final FacebookGameActivity activity;
  
  public RefCountedTexture( FacebookGameActivity _activity, org.andengine.opengl.d.b.b _region, org.andengine.d.a.a.a.a.a.b _source, String _name )
  {
    activity = _activity;
    region = _region;
    refCount = 1;
    name = _name;
    source = _source;
  }
  
  public org.andengine.opengl.d.b.b getRegion()
  {
    return region;    
  }

  public org.andengine.d.a.a.a.a.a.b getSource()
  {
    return source;    
  }

  public int getRefCount()
  {
    return refCount;    
  }
  
  public void retain()
  {
    refCount++;
  }

  public void release()
  {
    refCount--;
  }

  public String getName() 
  {
    return name;
  }

  
}
