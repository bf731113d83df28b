/*
 * Reports a data load's outcome: network success, cached data fresh or needing refresh, or
 * failure.
 */
package cn.vallefen.www.huaxiakangjia.interfaces;

public interface LoadDataHandler {

    public void loadDataFromNetSuccess(String json);

    public void loadDataFromDBNotRefresh(String json);

    public void loadDataFromDBNeedRefresh(String json);

    public void loadDataFailed(String error);

}
