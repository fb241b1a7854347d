/*
 * Small working replacement of the maker's services library (not available), written from its
 * callers.
 */
package com.calbetra.services.data;

import java.io.Serializable;

/**
 * The local user's preferences: the folder of the case files, the proxy, the representative role
 * and whether the start information is shown.
 */
public class UserPreferences implements Serializable {

  private static final long serialVersionUID = 1L;

  private String productStorageLocation;
  private Boolean useProxy;
  private String proxyHost;
  private Integer proxyPort;
  private Representative representative;
  private boolean showUserStartupInfo = true;

  /**
   * @return the folder of the case files
   */
  public String getProductStorageLocation() {
    return productStorageLocation;
  }

  /**
   * @param location the new folder of the case files; a blank value is ignored
   */
  public void changeProductStorageLocation(String location) {
    if (location != null && !location.isBlank()) {
      this.productStorageLocation = location.trim();
    }
  }

  public boolean isUseProxy() {
    return Boolean.TRUE.equals(useProxy);
  }

  public void setUseProxy(Boolean useProxy) {
    this.useProxy = useProxy;
  }

  public String getProxyHost() {
    return proxyHost;
  }

  public void setProxyHost(String proxyHost) {
    this.proxyHost = proxyHost;
  }

  public Integer getProxyPort() {
    return proxyPort;
  }

  public void setProxyPort(Integer proxyPort) {
    this.proxyPort = proxyPort;
  }

  public Representative getRepresentative() {
    return representative;
  }

  public void setRepresentative(Representative representative) {
    this.representative = representative;
  }

  public boolean isShowUserStartupInfo() {
    return showUserStartupInfo;
  }

  public void setShowUserStartupInfo(boolean showUserStartupInfo) {
    this.showUserStartupInfo = showUserStartupInfo;
  }
}
