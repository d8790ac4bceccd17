// Stand-in for the myTarget SDK's CustomParams (an app embeds the real SDK): only what the bridges use.
package com.my.target.common;

public class CustomParams {
}
