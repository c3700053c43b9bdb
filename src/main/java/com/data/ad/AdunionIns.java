/*
 * Wraps an ad and rating service behind one shared instance: callers get it through GetInstance,
 * then ask for banners, interstitials, the more-games page or the rating page, and each request is
 * forwarded to a static call on the SDK class. Banner position codes 0 to 8 run row by row from
 * top-left to bottom-right. DestroyAd clears the shared instance so the next GetInstance builds a
 * new one, and from then on ShowAds on the old object does nothing.
 */
package com.data.ad;

import android.app.Activity;

import com.melredor.SDK;

public class AdunionIns {
	
	public static final String LINK_TYPE_GAINCOINS = "gaincoins"; //获取金币
	public static final String LINK_TYPE_MOREGAME = "moregame"; //跳转更多游戏界面
	public static final String LINK_TYPE_GAMESCORE = "gamescore";  //跳转评分界面
	public static final String IAD_TYPE_GAMESTART = "gamestart";  //游戏开始
	public static final String IAD_TYPE_GAMEPAUSE = "gamepause";  //游戏暂停
	public static final String IAD_TYPE_GAMEGIFT = "gamegift";  //游戏奖励及界面
	public static final String IAD_TYPE_GAMEEXIT = "gameexit";  //游戏结束  
	
	/**
	 * Positions number a 3-by-3 grid row by row, so code = row * 3 + column; for example
	 * bottom-center is 2 * 3 + 1 = 7.
	 */
	public static final int BAD_POS_TOP_LEFT = 0;  
	public static final int BAD_POS_TOP_CENTER = 1; 
	public static final int BAD_POS_TOP_RIGHT = 2; 
	public static final int BAD_POS_CENTER_LEFT = 3; 
	public static final int BAD_POS_CENTER_CENTER = 4; 
	public static final int BAD_POS_CENTER_RIGHT = 5; 
	public static final int BAD_POS_BOTTOM_LEFT = 6; 
	public static final int BAD_POS_BOTTOM_CENTER = 7; 
	public static final int BAD_POS_BOTTOM_RIGHT = 8; 

	private static AdunionIns mInstanceAdunion  = null;
	private Activity mAdAct = null;
	private boolean mIsBannerInited = false;
	private boolean mIsAdInit = false;
	private int mShowPosition = BAD_POS_TOP_LEFT;
	private int[] mBannerPosition = new int[] {BAD_POS_TOP_LEFT, BAD_POS_TOP_CENTER, BAD_POS_TOP_RIGHT, 
											   BAD_POS_CENTER_LEFT, BAD_POS_CENTER_CENTER, BAD_POS_CENTER_RIGHT,
											   BAD_POS_BOTTOM_LEFT, BAD_POS_BOTTOM_CENTER, BAD_POS_BOTTOM_RIGHT};
	private boolean mInitBanner = false;
	 private final String TAG = "CL_MainActivity";	
	
	//----獲取AD 實例----
	public static AdunionIns GetInstance(Activity act)
	{
		// The singleton is created lazily and without locking, and once it exists the Activity
		// passed on later calls is ignored.
		if( mInstanceAdunion == null)
		{
			mInstanceAdunion = new AdunionIns(act);
		}		
		return mInstanceAdunion;
	}

	public AdunionIns(Activity act)
	{
		if( !mIsAdInit )
		{
			mIsAdInit = true;
			mAdAct = act;
		}
		
	}

	public void InitAds()
	{
	}
	
	public void ShowBannerAd(int pos)
	{
		// Only a change of position sets mInitBanner, but the banner request is sent on every call
		// either way.
		if(mShowPosition != pos)
			mInitBanner = true;
		mShowPosition = pos;
		
		SDK.onShowBanner(mShowPosition);
	}

	public void CloseBannerAd()
	{
		SDK.onHideBanner();
	}
	
	public void ShowAds(String AdType)
	{
		// This is null after DestroyAd, so a stale reference shows nothing; while the instance is
		// live, a null AdType throws NullPointerException at the first equals.
		if( mInstanceAdunion != null )
		{
			// IAD_TYPE_GAMESTART shows nothing
			if (AdType.equals(IAD_TYPE_GAMEPAUSE))
				com.melredor.SDK.onGamePause();
			if (AdType.equals(IAD_TYPE_GAMEGIFT))
				SDK.onShowInteristitial();
			if (AdType.equals(IAD_TYPE_GAMEEXIT))
				SDK.onShowInteristitial();
		}	

	}
	
	public void ResumeAd()
	{		
	}

	//----廣告結束----
	public void DestroyAd()
	{
		// Clearing the static reference lets the next GetInstance create a fresh instance bound to
		// a new Activity.
		mInstanceAdunion = null;
		mAdAct = null;
		mIsBannerInited = false;
		mShowPosition = BAD_POS_TOP_LEFT;
		mIsAdInit = false;
	}

	//----外部調用，是否支持廣告切換----
	public int getSwitchTime()
	{
		return 0;
	}
	
	//----外部調用，獲取金幣----
	public int linkToGainCoins()
	{
		// The amount is fixed, and nothing is requested from the service.
		int Icoins = 10000;
		return Icoins;
	}
		
	//----外部調用，鏈接更多游戏----
	public void linkToMoreGame()
	{
		com.melredor.SDK.onShowMore();
	}
	
	//----外部調用，鏈接評分界面----
	public void linkToGameScore()
	{
		com.melredor.SDK.onRate();
	}
	//----外部調用，是否支持廣告----
	public boolean haveSupportAd()
	{
		return false;
	}
}
