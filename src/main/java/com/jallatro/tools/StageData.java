/*
 * Holds static per-stage tables for five groups of ten stage slots: a name per group, and three
 * parallel 50-entry tables for dialogue, a flag, and image names. The group for slot i is i / 10.
 * Slots with dialogue carry a pair of image names in the same row of imageNameTable, and the other
 * slots hold a single label string such as "2-5" in both tables. Every table is public and static,
 * so any code may read or replace entries.
 */
package com.jallatro.tools;

/**
 * Dialogue rows appear at slots 1, 3, 9, 13, 19, 24, 29, 34, 39, 43 and 49, but flagTable is 1
 * only at 3, 13, 19, 24, 43 and 49. So a flag marks a subset of the dialogue slots, and the
 * dialogue tables cannot be used to infer the flag.
 */
public final class StageData
{
	//关卡名称
	public static final String[] nameTable = {"爱尔罗伯帕","克隆希尔巴贡","超古代龙 美尔巴","破坏魔虫盖扎德比西","奈奥盖加雷德"};
	//关卡对话内容
	public static String[][] dialogueTable = 
	{
		{"1-0"},
		{"有怪兽!有怪兽!","千万别被吓着噢!","我不是害怕，只是有点激动!","为什么?","奥特曼又可以打小怪兽喽!"},
		{"1-2"},
		{"来者何人?","大神奥特曼是也?","我七舅老爷他外甥女是不是你杀的?","你七舅老爷也是我杀的!"},
		{"1-4"},
		{"1-5"},
		{"1-6"},
		{"1-7"},
		{"1-8"},
		{"怪兽来了!快跑啊!","我有那么可怕吗?","可怕的不是你。","那是谁?","是你身上的味儿!两年没洗澡了吧!"},
		{"2-0"},
		{"2-1"},
		{"2-2"},
		{"我又回来了!","大半夜的瞎叫什么!","你不怕我吗?","我怕你有牙啊!我也有!"},
		{"2-4"},
		{"2-5"},
		{"2-6"},
		{"2-7"},
		{"2-8"},
		{"能来个像样点的对手吗?","你是怪兽派来的逗比吗?","此话怎讲?","不吹你会死啊!"},
		{"3-0"},
		{"3-1"},
		{"3-2"},
		{"3-3"},
		{"你是咸蛋超人吗?","不是。","那你是谁?","我是他哥。"},
		{"3-5"},
		{"3-6"},
		{"3-7"},
		{"3-8"},
		{"好想打架!","跟谁别跟我。","就跟你。","我招谁惹谁了?","谁让你乱接话茬儿。"},
		{"4-0"},
		{"4-1"},
		{"4-2"},
		{"4-3"},
		{"听说你刚刚被人给揍了?","你知道是谁?","那当然了。","谁呀，快点说!","我!"},
		{"4-5"},
		{"4-6"},
		{"4-7"},
		{"4-8"},
		{"天天都觉得好无聊!","天天被你打，你还觉得无聊?","就是因为天天打你，所以才觉得好无聊!","... ..."},
		{"5-0"},
		{"5-1"},
		{"5-2"},
		{"奥特曼，今天能休战吗?","可以呀!","这么好!","不过要先打完你再说!"},
		{"5-4"},
		{"5-5"},
		{"5-6"},
		{"5-7"},
		{"5-8"},
		{"都说奥特曼很牛掰，我看未必!","此话怎讲?","我刚刚还打败了一个!","你确定说的不是梦话?"},
	};
	//动画标志
	public static int[] flagTable = 
	{
		0, 0, 0, 1, 0, 0, 0, 0, 0, 0,
		0, 0, 0, 1, 0, 0, 0, 0, 0, 1,
		0, 0, 0, 0, 1, 0, 0, 0, 0, 0,
		0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
		0, 0, 0, 1, 0, 0, 0, 0, 0, 1
	};
	//问答图片名称
	public static String[][] imageNameTable = 
	{
		{"1-0"},{"car-youxinei-guaishou0-4.png","car-youxinei-guaishou1-4.png"},{"1-2"},{"car-youxinei-guaishou0-3.png","car-youxinei-guaishou1-3.png"},{"1-4"},{"1-5"},{"1-6"},{"1-7"},{"1-8"},{"car-youxinei-guaishou0-0.png","car-youxinei-guaishou1-0.png"},{"2-0"},{"2-1"},{"2-2"},{"car-youxinei-guaishou0-2.png","car-youxinei-guaishou1-2.png"},{"2-4"},{"2-5"},{"2-6"},{"2-7"},{"2-8"},{"car-youxinei-guaishou0-1.png","car-youxinei-guaishou1-1.png"},{"3-0"},{"3-1"},{"3-2"},{"3-3"},{"car-youxinei-guaishou0-4.png","car-youxinei-guaishou1-4.png"},{"3-5"},{"3-6"},{"3-7"},{"3-8"},{"car-youxinei-guaishou0-3.png","car-youxinei-guaishou1-3.png"},{"4-0"},{"4-1"},{"4-2"},{"4-3"},{"car-youxinei-guaishou0-0.png","car-youxinei-guaishou1-0.png"},{"4-5"},{"4-6"},{"4-7"},{"4-8"},{"car-youxinei-guaishou0-2.png","car-youxinei-guaishou1-2.png"},{"5-0"},{"5-1"},{"5-2"},{"car-youxinei-guaishou0-1.png","car-youxinei-guaishou1-1.png"},{"5-4"},{"5-5"},{"5-6"},{"5-7"},{"5-8"},{"car-youxinei-guaishou0-4.png","car-youxinei-guaishou1-4.png"}
	};
	/**
	 * Shared mutable slot cursor starting at 0; any value used to index dialogueTable, flagTable
	 * or imageNameTable must stay within 0–49.
	 */
	public static int index = 0;
}
