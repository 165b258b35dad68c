/*
 * Tracks up to four sponsorship slots in shared static arrays. rollEvent picks a random sponsor id
 * for an event number while a slot is free, addSchedule stores that id with a start date and an
 * end date some months later, and sumPrize adds up the prize bonus of each scheduled sponsor tied
 * to an event. Sponsor ids index the rows of sponsorTexts, raceParams and counts alike, so the
 * three must keep the same 15-entry order. Event number n maps to sponsor ids n+1 and n+8, and id
 * 0 matches every event. tallyCounts and the two clear methods update counts split by id parity,
 * and resetSchedule swaps in fresh arrays.
 */
package com.my.rxjs.schedule;

import com.badlogic.gdx.math.MathUtils;

public final class RaceSponsors {
	/**
	 * Row index is the sponsor id, each row holding four strings: name, appearance condition,
	 * reward and a further condition.
	 */
	public static final String[][] sponsorTexts = {
		{"地中海航空公司","任意项目获得冠军时即可达成出现条件.30%的出现几率.","在赞助期内,每获得一次任意项目的冠军时获得100奖金.","连续三场比赛都无法获得名次."},
		{"可可口乐","在100米冲刺比赛中获得名次时即可达成出现条件.20%的出现几率.","在赞助期内,100米冲刺比赛中获得冠军时获得200奖金.","连续四场比赛日都不参加."},
		{"双星电子","在200米回力比赛中获得名次时即可达成出现条件.20%的出现几率.","在赞助期内,200米回力比赛中获得冠军时获得200奖金.","连续三场比赛都无法获得名次."},
		{"俄罗斯能源集团","在200米跨栏比赛中获得名次时即可达成出现条件.20%的出现几率.","在赞助期内,200米跨栏比赛中获得冠军时获得200奖金.","连续四场比赛日都不参加."},
		{"南美热带雨林","在跳远比赛中获得名次时即可达成出现条件.20%的出现几率.","在赞助期内,跳远比赛中获得冠军时获得200奖金.","连续三场比赛都无法获得名次."},
		{"渤海重工","在三级跳比赛中获得名次时即可达成出现条件.20%的出现几率.","在赞助期内,三级跳比赛中获得冠军时获得200奖金.","连续四场比赛日都不参加."},
		{"黑马运动饮料","在标枪比赛中获得名次时即可达成出现条件.20%的出现几率.","在赞助期内,标枪比赛中获得冠军时获得200奖金.","连续三场比赛都无法获得名次."},
		{"暴雨娱乐","在链球比赛中获得名次时即可达成出现条件.20%的出现几率.","在赞助期内,链球比赛中获得冠军时获得200奖金.","连续四场比赛日都不参加."},
		{"嗜血企鹅科技集团","在100米冲刺比赛中获得名次时即可达成出现条件.10%的出现几率.","在赞助期内,100米冲刺比赛中获得冠军时获得300奖金.","连续三场比赛都无法获得名次."},
		{"洛可黑德航天","在200米回力比赛中获得名次时即可达成出现条件.10%的出现几率.","在赞助期内,200米回力比赛中获得冠军时获得300奖金.","连续四场比赛日都不参加."},
		{"金三角州石油","在200米跨栏比赛中获得名次时即可达成出现条件.10%的出现几率.","在赞助期内,200米跨栏比赛中获得冠军时获得300奖金.","连续三场比赛都无法获得名次."},
		{"阿波罗电信公司","在跳远比赛中获得名次时即可达成出现条件.10%的出现几率.","在赞助期内,跳远比赛中获得冠军时获得450奖金.","连续四场比赛日都不参加."},
		{"马尔沃实业集团","在三级跳比赛中获得名次时即可达成出现条件.10%的出现几率.","在赞助期内,三级跳比赛中获得冠军时获得450奖金.","连续三场比赛都无法获得名次."},
		{"水果科技","在标枪比赛中获得名次时即可达成出现条件.10%的出现几率.","在赞助期内,标枪比赛中获得冠军时获得450奖金.","连续四场比赛日都不参加."},
		{"保时驴汽车","在链球比赛中获得名次时即可达成出现条件.10%的出现几率.","在赞助期内,链球比赛中获得冠军时获得600奖金.","连续三场比赛都无法获得名次."}
	};
	
	//raceParams 0. 赞助期月数
	//2. 冠军奖金
	public static final int[][] raceParams = {  	
			{2,240,100},
			{2,450,200},
			{2,450,200},
			{3,450,200},
			{3,450,200},
			{3,450,200},
			{3,450,200},
			{4,450,200},
			{4,840,300},
			{4,840,300},
			{4,840,300},
			{5,1080,450},
			{5,1080,450},
			{5,1080,450},
			{6,1350,600}
	};
	//当前状态 
	public static int[][] schedule = {
		{-1,2014,12,30,2014,12,30},//当前赞助商比赛时间
		{-1,2014,12,30,2014,12,30},//当前赞助商比赛时间
		{-1,2013,1,1,2013,1,5},//当前赞助商比赛时间
		{-1,2014,12,30,2014,12,30}//当前赞助商比赛时间
	};//[赞助商id, 开始年, 开始月, 开始日, 结束年, 结束月, 结束日]
	//各赞助商的计数
	public static int[] counts = {
		0,0,0,0,0,0,0,
		0,0,0,0,0,0,0,0
	};
	/**
	 * Values alternate 3 and 4 by index parity, the same even/odd split that the count methods
	 * use.
	 */
	public static final int[] pattern = {
		3,4,3,4,3,4,3,4,3,4,3,4,3,4,3
	};
	/**
	 * 随机生成一个赞助商事件
	 * @param flag 比赛项目编号
	 * @param self 是否允许出现通用赞助商(id 0)
	 * @return 赞助商id, 无事件时为-1
	 */
	public static int rollEvent(int flag,boolean self){
		int result = -1;
		boolean flag1 = false;
		// A roll happens only if at least one of the four slots is empty; with every slot full the
		// method returns -1 without drawing a random number.
		for(int i=0;i<4;i++){
			if(schedule[i][0] == -1){
				flag1 = true;
				break;
			}
		}
		if(flag1){
			// libGDX MathUtils.random(100) returns 0 to 100 inclusive, so there are 101 outcomes
			// and each band below is slightly under its nominal percentage.
			int roll = MathUtils.random(100);
			// Every case follows one pattern: roll 0-19 gives id 0 (only if self), 20-39 gives id
			// flag+1, 40-49 gives id flag+8, and anything higher gives -1. For flag 3, a roll of
			// 45 returns sponsor 11.
			switch (flag) {
			case 0:
				if(roll<20){
					if(self){
						result = 0;
					} else {
						result = -1;
					}
				} else if(roll<40){
					result = 1;
				} else if(roll<50){
					result = 8;
				} else {
					result = -1;
				}
				break;
			case 1:
				if(roll<20){
					if(self){
						result = 0;
					} else {
						result = -1;
					}
				} else if(roll<40){
					result = 2;
				} else if(roll<50){
					result = 9;
				} else {
					result = -1;
				}
				break;
			case 2:
				if(roll<20){
					if(self){
						result = 0;
					} else {
						result = -1;
					}
				} else if(roll<40){
					result = 3;
				} else if(roll<50){
					result = 10;
				} else {
					result = -1;
				}
				break;
			case 3:
				if(roll<20){
					if(self){
						result = 0;
					} else {
						result = -1;
					}
				} else if(roll<40){
					result = 4;
				} else if(roll<50){
					result = 11;
				} else {
					result = -1;
				}
				break;
			case 4:
				if(roll<20){
					if(self){
						result = 0;
					} else {
						result = -1;
					}
				} else if(roll<40){
					result = 5;
				} else if(roll<50){
					result = 12;
				} else {
					result = -1;
				}
				break;
			case 5:
				if(roll<20){
					if(self){
						result = 0;
					} else {
						result = -1;
					}
				} else if(roll<40){
					result = 6;
				} else if(roll<50){
					result = 13;
				} else {
					result = -1;
				}
				break;
			case 6:
				if(roll<20){
					if(self){
						result = 0;
					} else {
						result = -1;
					}
				} else if(roll<40){
					result = 7;
				} else if(roll<50){
					result = 14;
				} else {
					result = -1;
				}
				break;
			// Event numbers outside 0-6 never produce a sponsor.
			default:
				result = -1;
				break;
			}
		}
		return result;
	}
	/**
	 * 清空偶数编号赞助商的计数
	 */
	public static void clearEvenCounts(){
		// Resets ids 0, 2, 4 and so on up to 14 and leaves odd ids untouched.
		for(int i=0;i<counts.length;i++){
			if(i%2==0){
				counts[i] =0;
			}
		}
	}
	/**
	 * 增加赞助商待举办事件
	 * @param id
	 * @param startYear
	 * @param startMonth
	 * @param startDay
	 */
	public static void addSchedule(int id,int startYear,int startMonth,int startDay){
		// Column 0 of raceParams is the sponsorship length in months; despite the variable name it
		// is added to the month, not the day.
		int days = raceParams[id][0];//赞助期月数
		// Fills the first empty slot only; if all four are taken, the call silently does nothing.
		for (int i=0;i<4;i++){
			if(schedule[i][0] == -1){
				schedule[i][0] = id;
				schedule[i][1] = startYear;
				schedule[i][2] = startMonth;
				schedule[i][3] = startDay;
				// The end month wraps past 12, e.g. start month 10 with 3 months gives 13, so it
				// becomes month 1 of the next year. For month 9 plus 3 the end month stays 12 of
				// the same year.
				if(startMonth+days>12){
					schedule[i][4] = startYear + 1;
					schedule[i][5] = days + startMonth-12;
					schedule[i][6] = startDay;
				} else {
					schedule[i][4] = startYear;
					schedule[i][5] = days + startMonth;
					schedule[i][6] = startDay;
				}
				// Without this break the same sponsor would be written into every remaining empty
				// slot.
				break;
			}
		}
	}
	
	/**
	 * Returns true if any of the four slots holds id; passing -1 returns true whenever a slot is
	 * empty.
	 */
	public static boolean isScheduled(int id){
		boolean flag = false;
		for(int i=0;i<4;i++){
			if(schedule[i][0] == id){
				flag = true;
				break;
			}
		}
		return flag;
	}
	
	/**
	 * 获取指定项目的赞助商冠军奖金总额
	 * @param no 比赛项目编号
	 * @return 奖金总额
	 */
	public static int sumPrize(int no){
		// Empty slots are skipped, so with no sponsors the sum is 0.
		int sum = 0;
		for(int i=0;i<4;i++){
			if(schedule[i][0] != -1){
				switch (no) {
				case 0:
					// Each case accepts id 0 plus ids no+1 and no+8, mirroring the mapping in
					// rollEvent.
					if(schedule[i][0] == 0 || schedule[i][0] == 1 || schedule[i][0] == 8){
						// Adds column 2 of raceParams, the champion bonus. For no 1 with slots
						// holding 0 and 9, the sum is 100 + 300 = 400; a sponsor in two slots
						// counts twice.
						sum += raceParams[schedule[i][0]][2]; 
					}
					break;
				case 1:
					if(schedule[i][0] == 0 || schedule[i][0] == 2 || schedule[i][0] == 9){
						sum += raceParams[schedule[i][0]][2]; 
					}
					break;
				case 2:
					if(schedule[i][0] == 0 || schedule[i][0] == 3 || schedule[i][0] == 10){
						sum += raceParams[schedule[i][0]][2]; 
					}
					break;
				case 3:
					if(schedule[i][0] == 0 || schedule[i][0] == 4 || schedule[i][0] == 11){
						sum += raceParams[schedule[i][0]][2]; 
					}
					break;
				case 4:
					if(schedule[i][0] == 0 || schedule[i][0] == 5 || schedule[i][0] == 12){
						sum += raceParams[schedule[i][0]][2]; 
					}
					break;
				case 5:
					if(schedule[i][0] == 0 || schedule[i][0] == 6 || schedule[i][0] == 13){
						sum += raceParams[schedule[i][0]][2]; 
					}
					break;
				case 6:
					if(schedule[i][0] == 0 || schedule[i][0] == 7 || schedule[i][0] == 14){
						sum += raceParams[schedule[i][0]][2]; 
					}
					break;
				default:
					break;
				}
			}
		}
		return sum;
	}
	/**
	 * 清空奇数编号赞助商的计数
	 */
	public static void clearOddCounts(){
		// Resets ids 1, 3, 5 and so on up to 13 and leaves even ids untouched.
		for(int i=0;i<counts.length;i++){
			if(i%2==1){
				counts[i] =0;
			}
		}
	}
	/**
	 * 重置赞助列表为初始值
	 */
	public static void resetSchedule(){
		// A new array object replaces the old one, so any reference to the previous schedule array
		// held elsewhere keeps the old contents.
		schedule = new int[][]{
				{-1,2014,1,2,2014,2,1},//当前赞助商比赛时间
				{-1,2014,12,30,2014,12,30},//当前赞助商比赛时间
				{-1,2013,1,1,2013,1,5},//当前赞助商比赛时间
				{-1,2014,12,30,2014,12,30}//当前赞助商比赛时间
			};//[赞助商id, 开始年, 开始月, 开始日, 结束年, 结束月, 结束日]
		// Like schedule, counts is replaced rather than zeroed in place, and it keeps one entry
		// per sponsor id.
		counts = new int[]{
				0,0,0,0,0,0,0,
				0,0,0,0,0,0,0,0
		};
	}
	
	/**
	 * 按照奇偶性累加已安排赞助商的计数
	 * @param flag 0偶数 1奇数
	 */
	public static void tallyCounts(int flag){
		// Each scheduled sponsor of the requested parity gains one count per call, so a sponsor in
		// two slots gains two; any flag other than 0 or 1 changes nothing.
		int sponsorId = -1;
		for (int i=0;i<4;i++){//遍历
			sponsorId = schedule[i][0];//获取赞助商ID
			if(sponsorId!=-1){//不处理空的赞助位
				if(flag == 0){//偶数
					if(sponsorId%2==0){//是偶数
						counts[sponsorId]++;
					}
				} else if(flag == 1){//奇数
					if(sponsorId%2==1){//是奇数
						counts[sponsorId]++;
					}
				}
			} 
		}
	}
}
