/*
 * Loads a chance value for each ad name from an internal XML file and rolls against it. Each
 * adfile element gives a name and an integer values attribute, and getad returns true when
 * CollisionChecker.randomInt(0, 100) comes out at most that value.
 */
package com.data.ad;

import app.game.CollisionChecker;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.SerializationException;
import com.badlogic.gdx.utils.XmlReader;

import java.util.HashMap;

public class adconfig {
	private HashMap map = new HashMap();
    public adconfig(String file){
    	initad(Gdx.files.internal(file));
    }
    private void initad(FileHandle handle)
    { 
    	XmlReader reader = new XmlReader();
		try {
			// A parse failure is only printed and leaves the map empty, so every later getad
			// returns false.
			Array list = reader.parse(handle).getChildrenByName("adfile");
			for(int i=0;i<list.size;i++)
			{
				XmlReader.Element node = (XmlReader.Element )list.get(i);
				String name=node.getAttribute("name","");
				int values=node.getIntAttribute("values");
				map.put(name, values);
			}			
		} catch (SerializationException e) {
			e.printStackTrace();
		}
		  
    }
    public boolean getad(String name)
    {
    	int values=0;
    	if(map.get(name)!=null)
    		values=(Integer) map.get(name);
    	int a=CollisionChecker.randomInt(0, 100);
    	// Names missing from the file or set to 0 never pass; for example, with values 30 a roll
    	// of 30 passes and 31 fails.
    	if(a<=values&&values!=0)
    		return true;
    	else return false;
    }
    
}
