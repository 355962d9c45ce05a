package com.velvonex.common.bean;

/**
 * 登录信息，旧版本：字段与 UserInfo 相同，ChannelApi 转换为 UserInfo
 */
@Deprecated
public class LoginBean extends UserInfo {
}
