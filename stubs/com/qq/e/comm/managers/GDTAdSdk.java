// Stand-in for the Tencent GDT SDK's GDTAdSdk (an app embeds the real SDK): only what the bridges use.
package com.qq.e.comm.managers;

public class GDTAdSdk {
}
