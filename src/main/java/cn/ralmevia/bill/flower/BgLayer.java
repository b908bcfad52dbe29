/*
 * Builds a layered live-wallpaper scene from the default SharedPreferences: a chosen background
 * picture with twelve twinkling stars, an optional foreground picture, five falling-particle
 * emitters and an optional touch emitter. init creates the sub-layers, then applies the
 * background, touch effect, tint and fall settings. onPreferenceChanged reapplies them, and the
 * setters remove the nodes they added earlier before adding new ones. Touches move and restart the
 * touch emitter, and onOffsetsChanged pans the background and moon layers at different rates.
 * update1, update2 and update3 share pastTime and durTime to spawn fireworks at random intervals.
 */
package cn.ralmevia.bill.flower;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import com.wiyun.engine.actions.FadeTo;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYSize;

public class BgLayer extends Layer{

	
	private ParticleSystem emitter;
	/**
	 * The five fall emitters are created, added and removed together by setFall, and all are null
	 * when no fall effect is shown.
	 */
	private ParticleSystem particleFall;
	private ParticleSystem particleFall1;
	private ParticleSystem particleFall2;
	private ParticleSystem particleFall3;
	private ParticleSystem particleFall4;
	
	private ParticleSystem particleyanhua;
	
	/**
	 * Each holds only the most recently spawned fireworks emitter; earlier ones stay children of
	 * this layer.
	 */
	private ParticleSystem particleFireworks1;
	private ParticleSystem particleFireworks2;
	private ParticleSystem particleFireworks3;
	
	/**
	 * Null while the touch effect is off; otherwise it is a stopped emitter that each touch
	 * restarts.
	 */
	private ParticleSystem clickEmitter;
	
	/**
	 * Field initializers run in declaration order, so the service and desired size must be read
	 * here before posBg, the scales and posMoon use them.
	 */
	WiEngineLiveWallpaperService wallpaperService = WiEngineLiveWallpaperService.getInstance();
	float desiredWidth = wallpaperService.getWallpaperDesiredMinimumWidth();
	float desireHeight = wallpaperService.getWallpaperDesiredMinimumHeight();
	
	/*************************背景图部分***************************/
	private Sprite spBg = Sprite.make(Texture2D.make("bg1.jpg"));//变换背景图只要更换这张图片
	private WYPoint posBg = WYPoint.make(desiredWidth/2, desireHeight/2);//背景图位置
	private float ratioBg = 0.7f;//背景图位置偏移的灵敏度
	
	/**
	 * Both ratios divide the desired width, and scaleMax makes the picture cover the screen: a
	 * 480x800 image with width 960 gives scaleX 2.0, scaleY 1.2, scaleMax 2.0, so it is drawn at
	 * 960x1600.
	 */
	private float scaleX = desiredWidth/spBg.getWidth();//背景图缩放比例无论是X还是Y，我们都按最长边也就是宽度为标准,而长宽比例我们会自动匹配，重要的是满铺屏幕不留下空白
	private float scaleY = desiredWidth/spBg.getHeight();
	private float scaleMax =scaleX>scaleY?scaleX:scaleY;//保证背景图第一个长度短的边就已经比屏幕要长
	private float scaleMin =scaleX>scaleY?scaleY:scaleX;
	private float scale =scaleMin;
	private WYPoint scaleBg = WYPoint.make(desiredWidth/spBg.getWidth(), scaleY);//放大缩小比例
	
	/*************************月亮部分***************************/
	private Sprite spForeground = Sprite.make(Texture2D.make("t1.png"));//前景图
	/**
	 * Position of the foreground sprite in setForeGroundPic: horizontally centred, three quarters
	 * up the desired height.
	 */
	private WYPoint posMoon = WYPoint.make(desiredWidth/2, desireHeight*0.75f);//前景图位置
	/**
	 * The moon layer follows the full pixel offset while the background follows 70% of it, which
	 * gives the parallax in onOffsetsChanged.
	 */
	private float ratioMoon = 1.0f;//月亮图层位置偏移的灵敏度
	/**
	 * Z order 8 puts the moon layer above the fireworks (1) and below the fall emitters (9) and
	 * the touch emitter (10).
	 */
	private int indexMoon = 8;//月亮图层序
	private WYPoint scaleMoon = WYPoint.make(1,1);//放大缩小比例
	
	/**********************控制参数***********************/
	private int indexEmitter = 7;
	private int indexClickEmitter =  7;
	private Sprite spAnim;
	private String strAnimType;
	
	Layer layerAnim=null;
	Layer	layerBg=null;
	Layer layerMoon =null;
	Layer layerCloud1 =null;
	Layer layerCloud2 =null;
	Layer layerCloud3 =null;
	Layer layerCloud4 =null;
	Layer layerSnowman = null;
	Layer layerPre =null;
	Layer layerRoundCaku =null;
	
	private boolean bHasSnow = false;
	private boolean bHasMoon = true;//初始设置有月亮
	private boolean bHasTouchEffect = false;//初始设置无效果
	
	WYSize s = Director.getInstance().getWindowSize();

	
	public static Layer make(){
		return makeBgLayer();
	}
	/**
	 * init runs before autoRelease, so the layer is fully built when it is handed back.
	 */
	public static BgLayer makeBgLayer(){
		BgLayer maLayer = new BgLayer();
		maLayer.init();
		
		maLayer.autoRelease();
		return maLayer;
	}
	
	/**
	 * layerBg must exist before setBGPic, which adds the background sprite to it. The moon layer
	 * is added to the scene only by setForeGroundPic, which init does not call.
	 */
	public boolean init(){
		setTouchEnabled(true);
		
		layerBg = Layer.make();//设置背景图所在的图层名称
		layerMoon=Layer.make();
		layerCloud1=Layer.make();
		layerCloud2=Layer.make();
		layerCloud3=Layer.make();
		layerCloud4=Layer.make();
		layerPre=Layer.make();

		// Settings come from the default preferences of the wallpaper service's context.
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(WiEngineLiveWallpaperService.getInstance());
		setBGPic(sp);
		
		addChild(layerBg);
		
		 String[] imgs = {"e2.png", "e3.png", "e5.png", "e9.png"};	        
	        
		for (int i = 0; i < 12; ++i) {
            // Ten values modulo 4: indices 0 and 1 come up for three values each, and 2 and 3 for
            // two each.
            int spImg = (int) (10 * Math.random());
            spImg %= 4;
            
            Sprite spStar = Sprite.make(Texture2D.make(imgs[spImg]));
            spStar.scale(0.05f);
            // x covers the full desired width; y falls between 0.3 and 1.0 of the desired height.
            spStar.setPosition((float) (desiredWidth * Math.random()), (float) (desireHeight * 0.7 * Math.random() + desireHeight * 0.3));
            
            // Each fade takes 1.3 to 2.3 seconds, so each star has its own blink period of twice
            // that.
            float dt = (float) Math.random() + 1.3f;
            RepeatForever rep = RepeatForever.make(Sequence.make(
                    FadeTo.make(dt, 0xff, 10),
                    FadeTo.make(dt, 10, 0xff)
            )
            );
            spStar.runAction(rep);
            
            // Z 2 draws the stars above the background sprite, which is added at the default
            // order.
            layerBg.addChild(spStar, 2);
        }
		
		setHasTouchEffect(sp);
		setBgColor(sp);
		setFall(sp);
		
		return true;
	}
	

	/**
	 * Shared by all three update methods; the first firework comes once more than 2 seconds have
	 * passed.
	 */
	private float durTime = 2.0f;
	private float pastTime = 0.0f;
	
	/**
	 * Adds frame time and, once past durTime, resets the clock, picks the next interval of 5 to 8
	 * seconds and spawns one firework.
	 */
	public void update1(float dt){
		pastTime += dt;
		if(pastTime > durTime){			
			pastTime = 0.0f;
			durTime = (float) (Math.random() * 3.0f) + 5.0f;
			
			particleFireworks1 = ParticleFirworks.make();
			int m = (int)(Math.random()*100);
			// The same m sets x and y, so bursts lie on a line from (0, h/2) to (w, 3h/4); m = 50
			// gives (w/2, 0.625h).
			particleFireworks1.setPosition(Director.getInstance().getWindowSize().width*m/100, desireHeight/4*m/100+desireHeight/2);
			addChild(particleFireworks1,1);
		}
	}

	/**
	 * Same timer, but the interval is 3 to 6 seconds and each tick spawns two bursts with separate
	 * random factors, y from h/2 to 5h/6.
	 */
	public void update2(float dt){
		pastTime += dt;
		if(pastTime > durTime){			
			pastTime = 0.0f;
			durTime = (float) (Math.random() * 3.0f) + 3.0f;
			
			particleFireworks2 = ParticleFirworks.make();
			int m = (int)(Math.random()*100);
			particleFireworks2.setPosition(Director.getInstance().getWindowSize().width*m/100, desireHeight/3*m/100+desireHeight/2);
			addChild(particleFireworks2,1);
			particleFireworks3 = ParticleFirworks.make();
			int n = (int)(Math.random()*100);
			particleFireworks3.setPosition(Director.getInstance().getWindowSize().width*n/100, desireHeight/3*n/100+desireHeight/2);
			addChild(particleFireworks3,1);
		}
	}
	
	/**
	 * Interval 4 to 7 seconds; one burst with y from h/3 to 7h/12.
	 */
	public void update3(float dt){
		pastTime += dt;
		if(pastTime > durTime){			
			pastTime = 0.0f;
			durTime = (float) (Math.random() * 3.0f) + 4.0f;
			
			particleFireworks3 = ParticleFirworks.make();
			int m = (int)(Math.random()*100);
			particleFireworks3.setPosition(Director.getInstance().getWindowSize().width*m/100, desireHeight/4*m/100+desireHeight/3);
			addChild(particleFireworks3,1);
		}
	}
	
	/**
	 * Scales each axis separately, so the sprite's width and height are both stretched or squeezed
	 * to the desired width.
	 */
	private void scaleSprite(Sprite sp){
		sp.setScaleX(desiredWidth/sp.getWidth());
	    sp.setScaleY(desiredWidth/sp.getHeight());
	}
	
	/**
	 * Preference "bg" values 0 to 6 select bg1 to bg7; any other value puts the current sprite
	 * back unchanged.
	 */
	public void setBGPic(SharedPreferences sp){
		
		int bgIndex = sp.getInt("bg", 0);

		
		if(spBg!=null)
		{
			layerBg.removeChild(spBg, true);
		}
		
		if(bgIndex==0){spBg= Sprite.make(Texture2D.make("bg1.jpg"));}
		if(bgIndex==1){spBg= Sprite.make(Texture2D.make("bg2.jpg"));}
		if(bgIndex==2){spBg= Sprite.make(Texture2D.make("bg3.jpg"));}
		if(bgIndex==3){spBg= Sprite.make(Texture2D.make("bg4.jpg"));}
		if(bgIndex==4){spBg= Sprite.make(Texture2D.make("bg5.jpg"));}
		if(bgIndex==5){spBg= Sprite.make(Texture2D.make("bg6.jpg"));}
		if(bgIndex==6){spBg= Sprite.make(Texture2D.make("bg7.jpg"));}
		// The scales are recomputed because each picture may have a different size.
		scaleX = desiredWidth/spBg.getWidth();
		scaleY = desiredWidth/spBg.getHeight();
		scaleMax =scaleX>scaleY?scaleX:scaleY;
		scaleMin =scaleX>scaleY?scaleY:scaleX;
	    scaleBg = WYPoint.make(desiredWidth/spBg.getWidth(), scaleY);
		spBg.setPosition(posBg);
		spBg.scale(scaleMax);
		layerBg.addChild(spBg);
		// The tint lives on the sprite object, so a newly made background needs it applied again.
		setBgColor(sp);
	}
	
	/**
	 * Preference "fg" 0 only removes the foreground; 1 to 5 select t1, t2, t3, t4 and t6. The
	 * sprite goes into layerBg, so it pans with the background ratio, not the moon ratio.
	 */
	public void setForeGroundPic(SharedPreferences sp){
		int fgIndex = sp.getInt("fg",0);
		if(spForeground!=null)
		{
			layerBg.removeChild(spForeground, true);
		}
		if(fgIndex==0)//禁止树
		{
		
		}
		else//允许树
		{
			if(fgIndex==1){spForeground= Sprite.make(Texture2D.make("t1.png"));}
			else if(fgIndex==2){spForeground= Sprite.make(Texture2D.make("t2.png"));}
			else if(fgIndex==3){spForeground= Sprite.make(Texture2D.make("t3.png"));}
			else if(fgIndex==4){spForeground= Sprite.make(Texture2D.make("t4.png"));}
			else if(fgIndex==5){spForeground= Sprite.make(Texture2D.make("t6.png"));}
			spForeground.setPosition(posMoon);
			
			// Half the background scale, e.g. scaleMax 2.0 draws the foreground at 1.0.
			spForeground.scale(scaleMax*0.5f);
			layerBg.addChild(spForeground);
			// Removed first so that the moon layer is added only once, however often this runs.
			removeChild(layerMoon, false);
			addChild(layerMoon,indexMoon);
		}
	}
	
	/**
	 * setBGPic also reapplies the tint, so no separate setBgColor call is needed here.
	 */
	public void onPreferenceChanged(SharedPreferences sp){
		setBGPic(sp);
		setForeGroundPic(sp);
		setHasTouchEffect(sp);
		setFall(sp);
	}
	
	
	/**
	 * The defaults 255, 255, 199 give a slightly yellow tint. Only the background sprite is
	 * tinted, not the stars.
	 */
	private void setBgColor(SharedPreferences sp){
		int red = sp.getInt("red", 255);
        int green = sp.getInt("green", 255);
        int blue = sp.getInt("blue", 199);
		spBg.setColor(WYColor3B.make(red, green, blue));
	}
	
	/**
	 * Preference "falltype" 0 to 6 picks a set of five emitters and 7 shows none; the old set is
	 * removed first in every case.
	 */
	public void setFall(SharedPreferences sp){
    	int fallType = sp.getInt("falltype", 0);
    	if (particleFall != null) {
    		removeChild(particleFall, true);
    		removeChild(particleFall1, true);
    		removeChild(particleFall2, true);
    		removeChild(particleFall3, true);
    		removeChild(particleFall4, true);
    		
    		particleFall = null;
    		particleFall1 = null;
    		particleFall2 = null;
    		particleFall3 = null;
    		particleFall4 = null;
    	}
    	// Returning after the removal leaves no fall emitters in the scene.
    	if(fallType==7) return;
    	else if(fallType==0){
    		
    		particleFall = Particlewaterdrop2.make(153, 580, 115, "e7");
    		particleFall1 = Particlewaterdrop2.make(157, 570, 180, "e8");
    		particleFall2 = Particlewaterdrop2.make(153, 420, 288, "e9");
    		particleFall3 = Particlewaterdrop2.make(153, 320, 115, "e7");
    		particleFall4 = Particlewaterdrop2.make(153, 620, 115, "e8");
    	}
    	else if(fallType==2) {
    		particleFall = ParticleLiuxing1.make(3, 30, 0, "e1");
    		particleFall1 = ParticleLiuxing1.make(8, 20, 0, "e3");
    		particleFall2= ParticleLiuxing1.make(3, 26, 0, "e3");
    		particleFall3 = ParticleLiuxing1.make(6, 20, 0, "e3");
    		particleFall4 = ParticleLiuxing1.make(3, 10, 0, "e3");
    		
    		
    	}
    	else if(fallType==1){
    		particleFall = ParticleLiuxing1.make(5, 20, 0, "e2");
    		particleFall1 = ParticleLiuxing1.make(3, 30, 0, "e2");
    		particleFall2= ParticleLiuxing1.make(7, 25, 0, "e2");
    		particleFall3 = ParticleLiuxing1.make(3, 13, 0, "e2");
    		particleFall4 = ParticleLiuxing1.make(4, 28, 0, "e1");
    	}
    	else if(fallType==3){
    		
    		particleFall = ParticleLiuxingup.make(3, 10, 0, "e3");
    		particleFall1 = ParticleLiuxingup.make(13, 20, 0, "e3");
    		particleFall2= ParticleLiuxingup.make(3, 30, 0, "e3");
    		particleFall3 = ParticleLiuxingup.make(7, 16, 0, "e3");
    		particleFall4 = ParticleLiuxingup.make(3, 27, 0, "e3");
    	}
    	
    	else if(fallType==4){
    		particleFall = ParticleLiuxingup.make(3, 10, 0, "e4");
    		particleFall1 = ParticleLiuxingup.make(13, 20, 0, "e4");
    		particleFall2= ParticleLiuxingup.make(3, 30, 0, "e4");
    		particleFall3 = ParticleLiuxingup.make(7, 16, 0, "e4");
    		particleFall4 = ParticleLiuxingup.make(3, 27, 0, "e4");
    	}
    	else if(fallType==5){
    		
    		particleFall = Particlewaterdrop.make(13, 10, 0, "e5");
    		particleFall1 = Particlewaterdrop.make(13, 20, 0, "e5");
    		particleFall2= Particlewaterdrop.make(13, 30, 0, "e5");
    		particleFall3 = Particlewaterdrop.make(17, 16, 0, "e5");
    		particleFall4 = ParticleLiuxing1.make(13, 27, 0, "e2");
    	}
    	else if(fallType==6){
    		
    		particleFall = Particlewaterdrop.make(13, 10, 0, "e6");
    		particleFall1 = Particlewaterdrop.make(13, 20, 0, "e6");
    		particleFall2= Particlewaterdrop.make(23, 30, 0, "e6");
    		particleFall3 = Particlewaterdrop.make(17, 16, 0, "e6");
    		particleFall4 = ParticleLiuxing1.make(13, 27, 0, "e3");
    	}
    	
    	// All five sit at the layer origin at z 9, above the moon layer and below the touch
    	// emitter.
    	particleFall.setPosition(0,0);
    	particleFall1.setPosition(0,0);
    	particleFall2.setPosition(0,0);
    	particleFall3.setPosition(0,0);
    	particleFall4.setPosition(0,0);
    	addChild(particleFall, 9);
    	addChild(particleFall1, 9);
    	addChild(particleFall2, 9);
    	addChild(particleFall3, 9);
    	addChild(particleFall4, 9);
    }
	

	//控制是否有点击花效果
	public void setHasTouchEffect(SharedPreferences sp)
	{
		// The default is true while bHasTouchEffect starts false, so the first call from init
		// creates the emitter.
		boolean hasTouchEffect = sp.getBoolean("touch_effect", true);
		if(hasTouchEffect != bHasTouchEffect)
		{
			bHasTouchEffect = hasTouchEffect;
			//如果原来有效果先删了
			if(clickEmitter != null)
			{
				removeChild(clickEmitter, true);
				clickEmitter = null;
			}
			
			if(bHasTouchEffect)
			{
				//再初始化一个
				clickEmitter = ParticleFlower.make();
				// Stopped so nothing shows until a touch calls resetSystem.
				clickEmitter.stopSystem();
				addChild(clickEmitter, 10);//添加到节点中
			}
		}
		
	}
	
	@Override
	public boolean wyTouchesBegan(MotionEvent event)
	{
		// Converts the touch from view coordinates to the engine's GL coordinates before placing
		// the emitter.
		WYPoint loc = Director.getInstance().convertToGL(event.getX(), event.getY());
		if(clickEmitter != null)
		{
			clickEmitter.setPosition(loc);
			clickEmitter.resetSystem();
		}
		return false;
	}
	
	@Override
	public boolean wyTouchesMoved(MotionEvent event){
		WYPoint loc = Director.getInstance().convertToGL(event.getX(), event.getY());
		if(clickEmitter != null)
		{
			clickEmitter.setPosition(loc);
			// While the effect is on, moves are consumed here and the emitter follows the finger.
			return true;
		}
		
		return super.wyTouchesMoved(event);
	}

	
	/**
	 * Only the horizontal pixel offset is used: an offset of -100 moves the background layer to
	 * -70 and the moon layer to -100.
	 */
	public void onOffsetsChanged (float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset){		
		layerBg.setPosition(xPixelOffset * ratioBg, 0);
		layerMoon.setPosition(xPixelOffset * ratioMoon, 0);

	}
}
