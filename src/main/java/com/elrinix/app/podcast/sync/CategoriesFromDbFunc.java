/*
 * Reads the stored categories for loadCategories, sorted on the orderby column that
 * CategoryResultSaveAction fills with each category's position in the server response.
 */
package com.elrinix.app.podcast.sync;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.elrinix.app.podcast.model.Category;
import com.orhanobut.logger.Logger;

import java.util.List;

import rx.exceptions.Exceptions;
import rx.functions.Func1;

/**
 * Ignores its input string. A database error goes on to the error action.
 */
class CategoriesFromDbFunc implements Func1<String, List<Category>> {
    final HomeDataRepository repository;
    CategoriesFromDbFunc(HomeDataRepository repository) {
        this.repository = repository;
    }

    @Override
    public List<Category> call(String s) {
        List<Category> categories = null;
        try {
            categories = repository.dbUtils.findAll(Selector.from(Category.class).orderBy("orderby", false));
        } catch (DbException e) {
            e.printStackTrace();
            // Exceptions.propagate wraps the checked DbException in an unchecked one, because
            // Func1.call cannot declare checked exceptions.
            throw Exceptions.propagate(e);
        }
        Logger.i("read categories from db:%s", categories);
        return categories;
    }
};
