package com.elrinix.app.podcast.sync;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.elrinix.app.podcast.model.Category;
import com.orhanobut.logger.Logger;

import java.util.List;

/**
 * Ignores its input string. A database error goes on to the error action.
 */
class CategoriesFromDbFunc implements rx.functions.Func1<String, List<Category>> {
    final HomeDataRepository outer;
    CategoriesFromDbFunc(HomeDataRepository outer) {
        this.outer = outer;
    }

    @Override
    public List<Category> call(String s) {
        List<Category> l = null;
        try {
            // Reads categories in ascending orderby, the order assigned when they were saved.
            l = outer.dbUtils.findAll(Selector.from(Category.class).orderBy("orderby", false));
        } catch (DbException e) {
            e.printStackTrace();
            throw rx.exceptions.Exceptions.propagate(e);
        }
        Logger.i("read categories from db:%s", l);
        return l;
    }
};
