/*
 * Stand-in for Alibaba IM's com.alibaba.mobileim.aop.Pointcut (not served by any registry),
 * written from its caller SendAtMsgDetailUISample: the handle a UI customisation is built with.
 * The stand-in's screens take no customisation, so it carries nothing.
 */
package com.alibaba.mobileim.aop;

public interface Pointcut {
}
