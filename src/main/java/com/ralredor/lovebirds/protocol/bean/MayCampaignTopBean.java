/*
 * Holds a today count, a week count and a nested MyRankBean with a bonus and a ranking, each
 * behind getters and setters. toString embeds MyRankBean's own toString, giving output such as
 * MayCampaignTopBean{myRank=MyRankBean{bonus=0, ranking=0}, todayCount=0, weekCount=0}.
 */
package com.ralredor.lovebirds.protocol.bean;

public class MayCampaignTopBean {
    /**
     * myRank : {"bonus":0,"ranking":0}
     * todayCount : 0
     * weekCount : 0
     */

    private MyRankBean myRank;
    private int todayCount;
    private int weekCount;

    public MyRankBean getMyRank() {
        return myRank;
    }

    public void setMyRank(MyRankBean myRank) {
        this.myRank = myRank;
    }

    public int getTodayCount() {
        return todayCount;
    }

    public void setTodayCount(int todayCount) {
        this.todayCount = todayCount;
    }

    public int getWeekCount() {
        return weekCount;
    }

    public void setWeekCount(int weekCount) {
        this.weekCount = weekCount;
    }

    /**
     * A null myRank prints as myRank=null, because string concatenation calls no method on a null
     * reference.
     */
    @Override
    public String toString() {
        return "MayCampaignTopBean{" +
                "myRank=" + myRank +
                ", todayCount=" + todayCount +
                ", weekCount=" + weekCount +
                '}';
    }

    /**
     * Static nested class, so it can be created without an enclosing MayCampaignTopBean instance.
     */
    public static class MyRankBean {
        /**
         * bonus : 0
         * ranking : 0
         */

        private int bonus;
        private int ranking;

        public int getBonus() {
            return bonus;
        }

        public void setBonus(int bonus) {
            this.bonus = bonus;
        }

        public int getRanking() {
            return ranking;
        }

        public void setRanking(int ranking) {
            this.ranking = ranking;
        }

        @Override
        public String toString() {
            return "MyRankBean{" +
                    "bonus=" + bonus +
                    ", ranking=" + ranking +
                    '}';
        }
    }
}
