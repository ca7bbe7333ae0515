/*
 * A mutable record of public fields with fixed defaults: empty strings, zeros, false, ate -1 and
 * ve 2. clone builds an independent copy field by field, and compareTo orders entries by priority
 * alone.
 */
package com.syvitra.model.obj;

public class Ration implements Comparable<Ration>{

	public String nid = "";
	public int type = 0;
	public String name = "";
	public double weight = 0.0;
	public String key = "";
	public int priority = 0;
	public boolean testmodel = false;
    public boolean isClicked = false;
    public String tag = "";    
    public boolean isS2s = false;
    public boolean isCc = false;
    public String cc = "";
    public int videoend = 0;
    public int isVideo = 0;
    public String videoplaytime = "";
    public int timeOut = 0;
    
    public String thirdDomain = "";
	public int ate = -1;
	public boolean isS2sVideo = false;
	public int ve= 2;
    

    
    /**
     * Creates the copy with new and assigns all twenty fields one by one, without super.clone, so
     * the class needs no Cloneable. A new field must be added here too, or copies keep its
     * default.
     */
    public Ration clone(){
    	Ration ra = new Ration();
    	
    	ra.nid = nid;
    	ra.type = type;
    	ra.name = name;
    	ra.weight = weight;
    	ra.key = key;
    	ra.priority = priority;
    	ra.testmodel = testmodel;
    	ra.isClicked = isClicked;
    	ra.tag = tag;
    	ra.isS2s = isS2s;
    	ra.isCc = isCc;
    	ra.cc = cc;
    	ra.videoend = videoend;
    	ra.isVideo = isVideo;
    	ra.videoplaytime = videoplaytime;
    	ra.isS2sVideo = isS2sVideo;
    	ra.ve = ve;
    	ra.timeOut = timeOut;
    	ra.thirdDomain = thirdDomain;
    	ra.ate = ate;

    	return ra;
    }


	/**
	 * Ascending order by priority: for this.priority 1 against f.priority 3 it returns -1, so 1
	 * sorts first. Equal priorities return 0 whatever the weight, and a null argument throws
	 * NullPointerException.
	 */
	@Override
	public int compareTo(Ration f) {
		int value = f.priority;
		if (this.priority < value){  
	           return -1;  
	    }  
	    else if (this.priority > value){  
	        return 1;  
	    }  
	    else{  
	        return 0;  
	    }  
	}

	
}
