package com.umeng.analytics.e;

public class d_2 implements d.i.a.g.i.c_2, d.i.a.g.i.d_2 {
}
