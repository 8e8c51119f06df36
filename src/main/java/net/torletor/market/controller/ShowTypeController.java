/*
 * Creates once, at class load, the chart containers for the intraday line, the three
 * moving-average lines (5, 10 and 25) and the stick chart. Each getter loads the new points into
 * these objects and returns the same container every time. Because the containers are shared
 * through the singleton, a call changes objects that earlier callers may still hold.
 */
package net.torletor.market.controller;

import android.graphics.Color;

import cn.garnobex.androidcharts.g.b;
import cn.garnobex.androidcharts.g.c;
import cn.garnobex.androidcharts.g.j;

import java.util.List;

import net.torletor.R;
import net.torletor.TorletorApplication;

/**
 * <p>股票分时，日K，周K，月K页面需要显示的数据</p>
 */
public class ShowTypeController {

    /**
     * The instance is built when the class loads. The constructor reads a colour through
     * TorletorApplication.getInstance(), so the application must already exist.
     */
    private static ShowTypeController instance = new ShowTypeController();

    /**
     * The intraday series, labelled HIGH and held inside fenshilineData.
     */
    private j fenshiLineEntity;
    private b fenshilineData;

    /**
     * Holds the three average series, added in the order MA5, MA10, MA25.
     */
    private b maLineData;
    private j ma5;
    private j ma10;
    private j ma25;

    /**
     * Built around a c instance. getStickData works on the object returned by a().
     */
    private b stickData;

    private ShowTypeController(){
        this.fenshilineData = new b();
        this.fenshiLineEntity = new j();
        this.fenshiLineEntity.a("HIGH");
        fenshiLineEntity.b(Color.WHITE);
        // 点击分析时颜色
        fenshiLineEntity.c(TorletorApplication.getInstance().getResources().getColor(R.color.fenshi_lastday_close_color));
        this.fenshilineData.a(this.fenshiLineEntity);

        this.maLineData = new b();
        this.ma5 = new j();
        this.ma5.a("MA5");
        this.ma5.b(Color.WHITE);
        this.maLineData.a(this.ma5);

        this.ma10 = new j();
        this.ma10.a("MA10");
        this.ma10.b(Color.CYAN);
        this.maLineData.a(this.ma10);

        this.ma25 = new j();
        this.ma25.a("MA25");
        this.ma25.b(Color.BLUE);
        this.maLineData.a(this.ma25);

        this.stickData = new b(new c());
    }

    public static ShowTypeController instance() {
        return instance;
    }

    /**
     * Calls c() on the series first. If the series has no list yet, dataList is handed to it.
     * Otherwise dataList's items are appended to the existing list. The shared fenshilineData is
     * returned.
     */
    public b getFenshiData(List<cn.garnobex.androidcharts.g.a_2> dataList) {
        fenshiLineEntity.c();
        if(null == fenshiLineEntity.b()){
        	fenshiLineEntity.b(dataList);
        }else{
        	fenshiLineEntity.b().addAll(dataList);
        }
        return this.fenshilineData;
    }

    /**
     * Loads each average series from kdata, using period 5 for MA5, 10 for MA10 and 25 for MA25.
     * For each series, a_2.a is called with the period. If the series already has a list, c() is
     * called and the result is appended. Otherwise the result is handed to the series. Unlike
     * getFenshiData, c() is only called when a list exists.
     */
    public b getMaLineData(List<cn.garnobex.androidcharts.g.a_2> kdata) {
        if(null != ma5.b()){
            ma5.c();
            ma5.b().addAll(cn.garnobex.androidcharts.a.a_2.a(5, kdata));
        }else{
            ma5.b(cn.garnobex.androidcharts.a.a_2.a(5, kdata));
        }
    	
        if(null != ma10.b()){
            ma10.c();
            ma10.b().addAll(cn.garnobex.androidcharts.a.a_2.a(10, kdata));
        }else{
            ma10.b(cn.garnobex.androidcharts.a.a_2.a(10, kdata));
        }
    	
        if(null != ma25.b()){
            ma25.c();
            ma25.b().addAll(cn.garnobex.androidcharts.a.a_2.a(25, kdata));
        }else{
            ma25.b(cn.garnobex.androidcharts.a.a_2.a(25, kdata));
        }
    	
        return this.maLineData;
    }

    public b getStickData(List<cn.garnobex.androidcharts.g.a_2>  dataList) {
    	// Calls c() and then a(dataList) on the object inside stickData, then returns the shared
    	// container.
    	this.stickData.a().c();
        this.stickData.a().a(dataList);
        return this.stickData;
    }
}
