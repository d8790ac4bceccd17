// Stand-in for the myTarget SDK's AudioData (an app embeds the real SDK): only what the bridges use.
package com.my.target.common.models;

public class AudioData {
}
