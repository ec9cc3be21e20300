/*
 * Side step of loadCompanyCategories that replaces the stored categories with a fresh server list
 * before the result is delivered. Database errors are only logged, so the result still reaches the
 * callback.
 */
package com.elrinix.app.podcast.sync;

import com.lidroid.xutils.exception.DbException;
import com.elrinix.app.podcast.App;
import com.elrinix.app.podcast.PbConf;
import com.elrinix.app.podcast.model.Category;
import com.elrinix.app.podcast.model.json.CategoryResult;
import com.elrinix.app.podcast.utils.AppPrefs;
import com.orhanobut.logger.Logger;

import rx.functions.Action1;

class CategoryResultSaveAction implements Action1<CategoryResult> {
    final HomeDataRepository repository;

    CategoryResultSaveAction(HomeDataRepository repository) {
        this.repository = repository;
    }

    @Override
    public void call(CategoryResult cr) {
        Logger.i("in doOnNext:%s", cr);
        try {
            // An error response or an empty or null list leaves both the stored categories and the
            // expiry marker as they were.
            if (cr.getError() == null &&
                    cr.getCategories()!= null && cr.getCategories().size() > 0) {
                repository.dbUtils.deleteAll(Category.class);
                // Positions follow response order, so three categories get orderby 0, 1 and 2,
                // which CategoriesFromDbFunc sorts on.
                int i=0;
                for(Category cat: cr.getCategories()) {
                    cat.setOrderby(i++);
                }
                repository.dbUtils.saveOrUpdateAll(cr.getCategories());
                // The expiring marker is written only after deleteAll and saveOrUpdateAll both
                // succeed; a DbException in either skips it.
                AppPrefs.getInstance(App.appContext).putStringWithExpiry("company_category_update_time",
                        "timeout", PbConf.COMPANY_CATEGORY_TIMEOUT);
            }
        } catch (DbException e) {
            e.printStackTrace();
            Logger.i("save all categories failed!");
        }
    }
};
