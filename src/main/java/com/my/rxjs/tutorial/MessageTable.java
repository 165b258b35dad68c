/*
 * Holds global tutorial state as static fields, plus a fixed table of tutorial lines keyed by
 * numeric strings and read through getMessage. The static block and reset set the same starting
 * values: step and every counter to 0 and every flag to true. The one difference is
 * tutorialActive, which the static block sets to false and reset leaves unchanged.
 */
package com.my.rxjs.tutorial;

public final class MessageTable {
   public static boolean tutorialActive;
   public static int tutorialStep;
   public static boolean skipAllowed;
   public static boolean hintShown;
   public static boolean clickEnabled;
   public static boolean soundCueEnabled;
   public static boolean blinkEnabled;
   public static boolean pauseEnabled;
   public static boolean resumeEnabled;
   public static boolean dialogEnabled;
   public static int skipCount;
   public static int hintCount;
   public static int clickCount;
   public static int soundCueCount;
   public static int blinkCount;
   public static int pauseCount;
   public static int resumeCount;
   /**
    * Each row is {key, text}. Keys run upward from 101 to 128 with gaps, such as 103 and 106, that
    * have no entry.
    */
   public static String[][] messages;

   static {
      tutorialActive = false;
      tutorialStep = 0;
      skipAllowed = true;
      skipCount = 0;
      hintShown = true;
      hintCount = 0;
      clickEnabled = true;
      clickCount = 0;
      soundCueEnabled = true;
      soundCueCount = 0;
      blinkEnabled = true;
      blinkCount = 0;
      pauseEnabled = true;
      pauseCount = 0;
      resumeEnabled = true;
      resumeCount = 0;
      dialogEnabled = true;
      messages = new String[][]{
              { "101", "欢迎来到（热血竞赛）！我是您的私人助理卡芙琳！今后就由我来对您进行私人指导吧！" },
              { "102", "在非比赛日期间，您可以使用菜单各项功能来进行管理与查询。" },
              { "104", "今天没有什么事情做，点下“跳转”按钮进行时间跳转吧！" },
              { "105", "请点击“跳转”键进行时间跳转。" },
              { "107", "今天是比赛日噢！我们来具体看看详细比赛内容吧！请点击“日程表”进行查询！" },
              { "108", "请点击“日程表”查询详细比赛内容。" },
              { "110", "今天是金麦杯百米冲刺PK赛，项目为100米冲刺！总共有2个名额参赛噢" },
              { "111", "如果您能在比赛中获得第1名的话，将获得500元的奖金噢！" },
              { "112", "现在请点击返回，我们赶紧去报名参加比赛吧！" },
              { "114", "现在请点击“比赛”按钮去争夺第一名吧！" },
              { "115", "每参加一项比赛会扣除一定体力值，体力值不足情况下是无法进入比赛噢！参加金麦杯百米冲刺PK赛会扣除1点体力，请点击比赛按钮选择确认吧！" },
              { "117", "是否要进入100米冲刺赛的教学？" },
              { "119", "比赛结束或每一天的跳转时，您都会收获到一定的经验值，经验值将自动分配到您的各项属性中噢！" },
              { "120", "每跳转一天，系统都将自动回复少许体力！" },
              { "121", "今天的比赛已经结束了，现在请点击“跳转”按钮并确认进入!" },
              { "124", "在每个月第一天时，将是结算日。系统会自动算出您的收入与支出并完成结算！" },
              { "126", "一定要注意您的结算单噢！若每个月结算时资金帐户为0元以下时，您将会彻底破产并导致游戏结束噢！" },
              { "127", "中途想要查看您的结算单，可点击“财务”—>“预算”进行查看！" },
              { "128", "好啦！大致的情况我已经说明完毕了，您再有任何问题随时找我吧！" }
      };
   }

   /**
    * Scans the rows in order and returns the text of the first one whose key matches, or null when
    * none does. For example, "104" gives the third row's text and "103" gives null. The key must
    * not be null, since equals is called on it.
    */
   public static String getMessage(String key) {
      for(int i = 0; i < messages.length; ++i) {
         if (key.equals(messages[i][0])) {
            return messages[i][1];
         }
      }

      return null;
   }

   /**
    * Restores the step, the counters and the flags to their starting values. It does not touch
    * tutorialActive or the message table.
    */
   public static void reset() {
      tutorialStep = 0;
      skipAllowed = true;
      skipCount = 0;
      hintShown = true;
      hintCount = 0;
      clickEnabled = true;
      clickCount = 0;
      soundCueEnabled = true;
      soundCueCount = 0;
      blinkEnabled = true;
      blinkCount = 0;
      pauseEnabled = true;
      pauseCount = 0;
      resumeEnabled = true;
      resumeCount = 0;
      dialogEnabled = true;
   }
}
