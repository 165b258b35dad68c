/*
 * Holds a fixed catalogue of 46 items, where an item's id is its row index in every table. Each id
 * has a numeric row in items, a name and description in itemTexts, an effect text in effectTexts,
 * and a 12-slot effect vector in effectValues. The static initializer builds effectValues once
 * when the class loads, and the class never writes to any table afterwards. Every getter indexes
 * directly by id, so the four tables must keep the same length and order, and a new item needs a
 * row appended to each of them.
 */
package com.my.rxjs.schedule;

public final class ItemData {
	
	/**
	 * Each row is {id, group, category, price}, read by getGroup (column 1), getCategory (column
	 * 2) and getPrice (column 3); column 0 repeats the row index and no getter here reads it. Rows
	 * 0-11 have group 0, rows 27-29 and 42-45 group 2, and the rest group 1; category is -1 only
	 * for rows 27-29, 1 only for rows 42-45, and 0 elsewhere.
	 */
	public static final int[][] items = new int[][]{
		{0,0,0,0},//休闲运动装
		{1,0,0,20000},//小龙套装
		{2,0,0,35000},//田径大师
		{3,0,0,60000},//牙买加战神
		{4,0,0,350000},//世界冠军
		{5,0,0,400000},//无敌超人
		{6,0,0,0},//休闲运动装
		{7,0,0,20000},//粉红线条
		{8,0,0,35000},//狂野非洲
		{9,0,0,60000},//火红杀手
		{10,0,0,200000},//竞速达人
		{11,0,0,350000},//田径女神
		{12,1,0,4000},//跳绳
		{13,1,0,9000},//仰卧起坐垫
		{14,1,0,3000},//杠铃
		{15,1,0,9000},//沙袋
		{16,1,0,3000},//平衡球
		{17,1,0,9000},//哑铃
		{18,1,0,3000},//运动单车
		{19,1,0,9000},//单杠
		{20,1,0,3000},//秒表
		{21,1,0,9000},//跑步机
		{22,1,0,3000},//跨栏
		{23,1,0,9000},//蹦床
		{24,1,0,30000},//双杠
		{25,1,0,30000},//助跑器
		{26,1,0,30000},//健身器械
		{27,2,-1,90000},//驴牌背包
		{28,2,-1,90000},//普达拉背包
		{29,2,-1,90000},//爱牛仕背包
		{30,1,0,20000},//体力卡+1
		{31,1,0,20000},//力量卡+1
		{32,1,0,20000},//耐力卡+1
		{33,1,0,20000},//爆发卡+1
		{34,1,0,20000},//速度卡+1
		{35,1,0,20000},//弹跳卡+1
		{36,1,0,80000},//体力卡+3
		{37,1,0,80000},//力量卡+3
		{38,1,0,80000},//耐力卡+3
		{39,1,0,80000},//爆发卡+3
		{40,1,0,80000},//速度卡+3
		{41,1,0,80000},//弹跳卡+3
		{42,2,1,80000},//红色交囊（小）
		{43,2,1,50000},//红色交囊（中）
		{44,2,1,100000},//红色交囊（大）
		{45,2,1,200000},//孟婆汤
	};
	
	/**
	 * Column 0 is the name returned by getName and column 1 the description returned by
	 * getDescription; rows 0 and 6 share a name, so names are not unique and lookups must go by
	 * id.
	 */
	private static String[][] itemTexts = new String[][] {
			{"休闲运动装","锻炼健身用的大众运动服装。采用一般面料机器制造。清爽透气，是入门级别的选手必备体育用品。"},
			{"小龙套装","李小龙爆款连体运动服装，大品牌，好口碑。穿在身上弹力十足，可轻松施展各式动作！"},
			{"田径大师","轻量化运动跑鞋搭配紧身运动服装，令你身体的每一寸肌肉随时处于最佳状态！"},
			{"牙买加战神","牙买加世界纪录保持者的战衣！只要拥有它，你可以在心理上藐视一切对手！"},
			{"世界冠军","高强度太空纤维、高压气垫鞋，给予你无与伦比的动能，世界冠军非你莫属！"},
			{"无敌超人","军方的秘密科技产品，含有高科技纳米材料技术，穿上它真的可以使你变得如同超人一般迅猛！"},
			{"休闲运动装","练习用的普通女式运动服装！入门级体育用品，穿在身上非常的柔软舒服噢！"},
			{"粉红线条","穿上后令女性的曲线之美完美展现，一条粉色线段从上至下贯穿整个身体，十分美观！"},
			{"狂野非洲","释放非洲狂野野性，豹纹斑点让你更显野性魅力。穿上它让你拥有猎豹一般的速度！"},
			{"火红杀手","高端超轻面料打造，造就超级运动体验，火红的服饰造就火热的你。穿上它使你走向世界冠军更进一步！"},
			{"竞速达人","运动达人的必备产品，特殊的龙纹体能增强装置，使你的各项体能大幅度提升至极限状态。"},
			{"田径女神","军方的另一套专为女性设计的秘密科技产品，专门针对女性的生理特点，使他们的运动功能达到极限！"},
			{"跳绳","简洁跳绳，全金属绳把佩带结实的麻绳，健身利器，综合提升身体素质！"},
			{"仰卧起坐垫","腹肌撕裂者，躺在上面非常的柔软舒服，即使展开来在家睡大觉也十分的合适！"},
			{"杠铃","500磅超重杠铃，推胸、卧举，锻炼胸肌，有时也能拿来砸砸核桃！"},
			{"沙袋","超级大沙袋，多打沙袋，有助于力量的提升，不过听说沙袋打多了会有暴力倾向！"},
			{"平衡球","别小看这个东西，平衡盘对心理素质和平衡性的锻炼起重要作用噢！"},
			{"哑铃","250磅重量，一手一个，左来一下右来一下，锻炼肌肉的必需品，有助于提高耐力！"},
			{"运动单车","动感急速单车，跨上去有种公路赛的竟速感，全身运动，百米加速，爆发力锻炼必需品！"},
			{"单杠","单杠是练习上半身的必须器械，具说它能够训练你的背部成三角型!"},
			{"秒表","蓝宝石表面，锋利精确的指针，瑞士制造。精确计时，数据统计，科学分析比赛结果！"},
			{"跑步机","多功能跑步机，可跑可走，速度可根据自身体能情况任意调节，有氧运动利器！"},
			{"跨栏","想成为飞人，没有跨栏是不行的，外型十分带有阻碍感，不知道为什么，让你看到它就想有跳过去的冲动！"},
			{"蹦床","全刚弹簧加上柔软的弹力布，心有多高，就能跳多高，是平时训练弹跳力的必须用品！"},
			{"双杠","背部肌肉训练必备，有助于提升力量和耐力，全民娱乐健身的超强装备！"},
			{"助跑器","助跑器是训练起步的必须装备，全机械结构，让你感觉它就是一个超级武器，而不是助跑！"},
			{"健身器械","提高全身的综合素质，全套的健身器械是必不可少的，它的功能据说有上百种，你用都用不过来！"},
			{"驴牌背包","驴牌背包！更大更好，可装载的东西会非常多，多到你想象不到的地步。"},
			{"普达拉背包","普达拉背包！居然普达拉也出背包？赶紧买一件试试，不知道会不会像背包中的女魔头。"},
			{"爱牛仕背包","爱牛仕背包！超级大品牌，超级大厂商，质量无敌天下。超级真空压缩技术，可以让你的背包容纳下更多物品。"},
			{"体力卡+1","体力超级梦幻卡片，佩带后增强体力，强身健体！"},
			{"力量卡+1","力量超级梦幻卡片，佩带后增强肱二头肌，变身壮汉！"},
			{"耐力卡+1","耐力超级梦幻卡片，佩带后增强心肺功能，大幅提高耐力！"},
			{"爆发卡+1","爆发超级梦幻卡片，佩带后血脉喷张，动力十足！"},
			{"速度卡+1","速度超级梦幻卡片，佩带后提高四肢的协调度，令你的速度大幅跃升！"},
			{"弹跳卡+1","弹跳超级梦幻卡片，佩带后令你的双腿像弹簧一般！"},
			{"体力卡+3","体力超级梦幻至尊无敌卡片，佩带后长跑一百公里，轻松无压力！"},
			{"力量卡+3","力量超级梦幻至尊无敌卡片，佩带后全身肌肉爆棚，秒杀春哥史泰龙！"},
			{"耐力卡+3","耐力超级梦幻至尊无敌卡片，佩带后耐力倍增，激活你的生理极限！"},
			{"爆发卡+3","爆发超级梦幻至尊无敌卡片，佩带后瞬间变身全宇宙纳美克星球超级赛亚人！"},
			{"速度卡+3","速度超级梦幻至尊无敌卡片，佩带后博尔特神马的弱爆了！"},
			{"弹跳卡+3","弹跳超级梦幻至尊无敌卡片，佩带后令你感到脚底装有火箭一般！"},
			{"红色交囊（小）","红色科技小交囊，提神醒脑，彻底摆脱不佳状态，让心情舒畅起来！"},
			{"红色交囊（中）","运动极品药剂，白天晚上各十粒，白天不瞌睡，晚上睡不着！比打了兴奋剂还过瘾。"},
			{"红色交囊（大）","超级无敌霹雳宇宙交囊，它不是兴奋剂！它可以过药检！妈妈再也不用担心我的验尿了。"},
			{"孟婆汤","孟婆汤的描述"},
	};
	
	/**
	 * One text per id, returned by getEffectDescription; for ids 0-26 and 30-41 it restates the
	 * numbers in effectValues, while for ids 27-29 and 42-45 the matching vectors are all zero, so
	 * the effect is stated only as text here.
	 */
	private static String[] effectTexts = new String[] {
			"无效果",
			"体力、力量、爆发力各增加1个等级。",
			"爆发力增加1个等级，力量、速度各增加2个等级、",
			"体力增加2个等级，速度增加3个等级，耐力增加1个等级。",
			"体力、力量、速度、弹跳各增加2个等级。",
			"体力、力量增加3个等级、爆发力、弹跳增加2个等级，速度增加4个等级。",
			"无效果",
			"体力、力量、爆发力各增加1个等级。",
			"爆发力增加1个等级，力量、速度各增加2个等级、",
			"体力增加2个等级，速度增加3个等级，耐力增加1个等级。",
			"体力、力量、速度、弹跳各增加2个等级。",
			"体力、力量增加3个等级、爆发力、弹跳增加2个等级，速度增加4个等级。",
			"少许增加体力经验。",
			"大幅度增加体力经验。",
			"少许增加力量经验。",
			"大幅度增加力量经验。",
			"少许增加耐力经验。",
			"大幅度增加耐力经验。",
			"少许增加爆发力经验。",
			"大幅度增加爆发力经验。",
			"少许增加速度经验。",
			"大幅度增加速度经验。",
			"少许增加弹跳经验。",
			"大幅度增加弹跳经验。",
			"少许增加力量与耐力经验。",
			"少许增加爆发力与速度经验。",
			"少许增加体力与力量经验。",
			"开启新背包，增加15个存放物品空间。",
			"开启新背包，增加15个存放物品空间。",
			"开启新背包，增加15个存放物品空间。",
			"体力立即增加1个等级。",
			"力量立即增加1个等级。",
			"耐力立即增加1个等级。",
			"爆发力立即增加1个等级。",
			"速度立即增加1个等级。",
			"弹跳立即增加1个等级。",
			"体力立即增加3个等级。",
			"力量立即增加3个等级。",
			"耐力立即增加3个等级。",
			"爆发力立即增加3个等级。",
			"速度立即增加3个等级。",
			"弹跳立即增加3个等级。",
			"立即改变状态为正常，持续一段时间。",
			"立即改变状态为积极，持续一段时间。",
			"立即改变状态为超水平，持续一段时间。",
			"孟婆汤的作用效果"
	};
	
	/**
	 * Indexed [id][slot] with 12 slots per item; going by the aligned texts of ids 30-35, slots
	 * 0-5 are level gains in the order 体力, 力量, 耐力, 爆发力, 速度, 弹跳, and slots 6-11 are experience
	 * gains in the same order, e.g. id 14 has 50 in slot 7, matching "少许增加力量经验".
	 */
	public static int[][] effectValues;
	
	static {
		// i is the id being filled; each block stores one new array at effectValues[i] and
		// advances i, so block order alone decides which id gets which vector. The 46 blocks fill
		// ids 0-45 exactly; one more block without enlarging the array would throw
		// ArrayIndexOutOfBoundsException during class initialization.
		int i = 0;
		effectValues = new int[46][];
		{
			// Java zero-fills new int arrays, so each block writes only its nonzero slots.
			int[] values = new int[12];
			effectValues[i++] = values;
		}
		{
			// Id 1 sets slots 0, 1 and 3 to 1, i.e. one level each of 体力, 力量 and 爆发力, as its
			// effect text says.
			int[] values = new int[12];
			values[0] = 1;
			values[1] = 1;
			values[3] = 1;
			effectValues[i++] = values;
		}
		{
			int[] values = new int[12];
			values[1] = 2;
			values[3] = 1;
			values[4] = 2;
			effectValues[i++] = values;
		}
		{
			int[] values = new int[12];
			values[0] = 2;
			values[2] = 1;
			values[4] = 3;
			effectValues[i++] = values;
		}
		{
			int[] values = new int[12];
			values[0] = 2;
			values[1] = 2;
			values[4] = 2;
			values[5] = 2;
			effectValues[i++] = values;
		}
		{
			int[] values = new int[12];
			values[0] = 3;
			values[1] = 3;
			values[3] = 2;
			values[4] = 4;
			values[5] = 2;
			effectValues[i++] = values;
		}
		{
			// Ids 6-11 repeat the vectors of ids 0-5 slot for slot.
			int[] values = new int[12];
			effectValues[i++] = values;
		}
		{// 同 i++=1
			int[] values = new int[12];
			values[0] = 1;
			values[1] = 1;
			values[3] = 1;
			effectValues[i++] = values;
		}
		{
			int[] values = new int[12];
			values[1] = 2;
			values[3] = 1;
			values[4] = 2;
			effectValues[i++] = values;
		}
		{
			int[] values = new int[12];
			values[0] = 2;
			values[2] = 1;
			values[4] = 3;
			effectValues[i++] = values;
		}
		{
			int[] values = new int[12];
			values[0] = 2;
			values[1] = 2;
			values[4] = 2;
			values[5] = 2;
			effectValues[i++] = values;
		}
		{
			int[] values = new int[12];
			values[0] = 3;
			values[1] = 3;
			values[3] = 2;
			values[4] = 4;
			values[5] = 2;
			effectValues[i++] = values;
		}
		{// 12
			// Ids 12-23 come in pairs giving 50 then 100 experience on one slot, the slot moving
			// up by one per pair, from slot 6 to slot 11.
			int[] values = new int[12];
			values[6] = 50;
			effectValues[i++] = values;
		}
		{
			int[] values = new int[12];
			values[6] = 100;
			effectValues[i++] = values;
		}
		{
			int[] values = new int[12];
			values[7] = 50;
			effectValues[i++] = values;
		}
		{
			int[] values = new int[12];
			values[7] = 100;
			effectValues[i++] = values;
		}
		{
			int[] values = new int[12];
			values[8] = 50;
			effectValues[i++] = values;
		}
		{
			int[] values = new int[12];
			values[8] = 100;
			effectValues[i++] = values;
		}
		{
			int[] values = new int[12];
			values[9] = 50;
			effectValues[i++] = values;
		}
		{
			int[] values = new int[12];
			values[9] = 100;
			effectValues[i++] = values;
		}
		{
			int[] values = new int[12];
			values[10] = 50;
			effectValues[i++] = values;
		}
		{// 21
			int[] values = new int[12];
			values[10] = 100;
			effectValues[i++] = values;
		}
		{
			int[] values = new int[12];
			values[11] = 50;
			effectValues[i++] = values;
		}
		{
			int[] values = new int[12];
			values[11] = 100;
			effectValues[i++] = values;
		}
		{
			// Ids 24-26 give 50 experience to two slots each; id 24 uses slots 7 and 8 (力量 and
			// 耐力).
			int[] values = new int[12];
			values[7] = 50;
			values[8] = 50;
			effectValues[i++] = values;
		}
		{
			int[] values = new int[12];
			values[9] = 50;
			values[10] = 50;
			effectValues[i++] = values;
		}
		{
			int[] values = new int[12];
			values[6] = 50;
			values[7] = 50;
			effectValues[i++] = values;
		}
		{
			// Ids 27-29 keep all-zero vectors, so both effect getters return 0 for them.
			int[] values = new int[12];
			effectValues[i++] = values;
		}
		{// 28
			int[] values = new int[12];
			effectValues[i++] = values;
		}
		{
			int[] values = new int[12];
			effectValues[i++] = values;
		}
		{// 30
			// Ids 30-35 raise only slot (id - 30) by 1; ids 36-41 below raise only slot (id - 36)
			// by 3.
			int[] values = new int[12];
			values[0] = 1;
			effectValues[i++] = values;
		}
		{
			int[] values = new int[12];
			values[1] = 1;
			effectValues[i++] = values;
		}
		{
			int[] values = new int[12];
			values[2] = 1;
			effectValues[i++] = values;
		}
		{
			int[] values = new int[12];
			values[3] = 1;
			effectValues[i++] = values;
		}
		{
			int[] values = new int[12];
			values[4] = 1;
			effectValues[i++] = values;
		}
		{
			int[] values = new int[12];
			values[5] = 1;
			effectValues[i++] = values;
		}//	35
		{
			int[] values = new int[12];
			values[0] = 3;
			effectValues[i++] = values;
		}
		{
			int[] values = new int[12];
			values[1] = 3;
			effectValues[i++] = values;
		}
		{
			int[] values = new int[12];
			values[2] = 3;
			effectValues[i++] = values;
		}
		{
			int[] values = new int[12];
			values[3] = 3;
			effectValues[i++] = values;
		}
		{
			int[] values = new int[12];
			values[4] = 3;
			effectValues[i++] = values;
		}//	40
		{
			int[] values = new int[12];
			values[5] = 3;
			effectValues[i++] = values;
		}
		{// 42
			// Ids 42-45 likewise stay all zero.
			int[] values = new int[12];
			effectValues[i++] = values;
		}
		{
			int[] values = new int[12];
			effectValues[i++] = values;
		}
		{
			int[] values = new int[12];
			effectValues[i++] = values;
		}//44
		{
			int[] values = new int[12];
			effectValues[i++] = values;
		}//45
	};
	
	/**
	 * There is no bounds check here or in any getter below, so an id outside 0-45 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static int getCategory(int id) {
		return items[id][2];
	}
	
	/**
	 * index 0-11 reads any slot of the vector; getEffectValue(5, 4) returns 4.
	 */
	public static int getEffectValue(int id, int index) {
		return effectValues[id][index];
	}
	
	public static int getGroup(int id) {
		return items[id][1];
	}
	
	/**
	 * Adds 6 so callers pass 0-5 for the experience half; getExtraEffectValue(13, 0) reads
	 * effectValues[13][6] and returns 100, and an index above 5 runs past the 12-slot row.
	 */
	public static int getExtraEffectValue(int id, int index) {
		return effectValues[id][index + 6];
	}
	
	/**
	 * Ids 0 and 6 have a price of 0.
	 */
	public static int getPrice(int id) {
		return items[id][3];
	}
	
	public static String getName(int id) {
		return itemTexts[id][0];
	}
	
	public static String getDescription(int id) {
		return itemTexts[id][1];
	}
	
	/**
	 * Reads effectTexts only; the text is kept by hand in line with effectValues, not built from
	 * it.
	 */
	public static String getEffectDescription(int id) {
		return effectTexts[id];
	}
}
