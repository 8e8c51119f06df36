/*
 * Carries a listed company's basic profile as private String fields behind plain getters and
 * setters: full name, exchange and industry codes, legal representative, business scope and
 * contact details. Nothing is validated or converted. Each setter stores its argument as given and
 * each getter returns it, so a field is null until set and keeps the last value written. The only
 * constructor is the default one and there is no shared state, so fields can be filled in any
 * order.
 */
package net.torletor.market.model;

import java.io.Serializable;

/**
 * 公司基本资料实体类
 */
public class CompanyInfo implements Serializable {
    /**
     * Fixed version id for Java serialization; changing it makes streams written under the old id
     * fail to deserialize with an InvalidClassException, so keep it unless the serialized form is
     * meant to break.
     */
    private static final long serialVersionUID = 1L;
    
    // 经营范围
    private String businessScope;
    // 电子信箱
    private String email;
    // 成立日期
    private String establishDate;
    // 交易所代码
    private String exchangeCode;
    // 公司全称
    private String fullName;
    // 公司沿革
    private String history;
    // 行业代码
    private String industryCode;
    // 机构编码
    private String institutionID;
    // 法定代表人
    private String legalRepresentative;
    // 主营业务
    private String mainBusiness;
    // 办公地址
    private String officeAddress;
    // 所在地区代码
    private String regionCode;
    // 董秘传真
    private String secretaryFax;
    // 董秘电话
    private String secretaryTel;
    // 公司网址
    private String website;
    // 邮编
    private String zipcode;
    
    public String getBusinessScope() {
        return businessScope;
    }
    
    public String getEmail() {
        return email;
    }
    
    /**
     * Returns the date as the exact text that was set; no parsing is done, so its format depends
     * entirely on the caller that filled it.
     */
    public String getEstablishDate() {
        return establishDate;
    }
    
    public String getExchangeCode() {
        return exchangeCode;
    }
    
    public String getFullName() {
        return fullName;
    }
    
    public String getHistory() {
        return history;
    }
    
    public String getIndustryCode() {
        return industryCode;
    }
    
    public String getInstitutionID() {
        return institutionID;
    }
    
    public String getLegalRepresentative() {
        return legalRepresentative;
    }
    
    public String getMainBusiness() {
        return mainBusiness;
    }
    
    public String getOfficeAddress() {
        return officeAddress;
    }
    
    public String getRegionCode() {
        return regionCode;
    }
    
    public String getSecretaryFax() {
        return secretaryFax;
    }
    
    public String getSecretaryTel() {
        return secretaryTel;
    }
    
    public String getWebsite() {
        return website;
    }
    
    public String getZipcode() {
        return zipcode;
    }
    
    /**
     * Setters accept null, empty or repeated values without checks; a later call simply replaces
     * the earlier value.
     */
    public void setBusinessScope(String businessScope) {
        this.businessScope = businessScope;
    }
    
    public void setEmail(String email) {
        this.email = email;
    }
    
    public void setEstablishDate(String establishDate) {
        this.establishDate = establishDate;
    }
    
    public void setExchangeCode(String exchangeCode) {
        this.exchangeCode = exchangeCode;
    }
    
    public void setFullName(String fullName) {
        this.fullName = fullName;
    }
    
    public void setHistory(String history) {
        this.history = history;
    }
    
    public void setIndustryCode(String industryCode) {
        this.industryCode = industryCode;
    }
    
    public void setInstitutionID(String institutionID) {
        this.institutionID = institutionID;
    }
    
    public void setLegalRepresentative(String legalRepresentative) {
        this.legalRepresentative = legalRepresentative;
    }
    
    public void setMainBusiness(String mainBusiness) {
        this.mainBusiness = mainBusiness;
    }
    
    public void setOfficeAddress(String officeAddress) {
        this.officeAddress = officeAddress;
    }
    
    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }
    
    public void setSecretaryFax(String secretaryFax) {
        this.secretaryFax = secretaryFax;
    }
    
    public void setSecretaryTel(String secretaryTel) {
        this.secretaryTel = secretaryTel;
    }
    
    public void setWebsite(String website) {
        this.website = website;
    }
    
    /**
     * The code is kept as a String, so a postal code with leading zeros keeps them.
     */
    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }
}
