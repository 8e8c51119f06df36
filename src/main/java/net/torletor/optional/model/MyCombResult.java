package net.torletor.optional.model;

/**
 * One holding row. num and cur_value arrive as strings, growth as a double.
 */
public class MyCombResult {
     public int group_id; //组合ID
     public String  stock_id; //股票代码
     public String  stock_name;//股票名称
     public int    type; //市场类型	
     public String  num;//数量
     public String  cur_value;//市值
     public double  growth;//涨幅
}
