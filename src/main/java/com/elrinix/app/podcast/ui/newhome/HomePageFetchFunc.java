/*
 * Mapping step that loads the home page result from the view model's home data repository using
 * the application context; the input string is ignored, and the result is null when no repository
 * is available.
 */
package com.elrinix.app.podcast.ui.newhome;

import com.elrinix.app.podcast.model.HomePageResult;
import com.elrinix.app.podcast.sync.HomeDataRepository;

import org.jetbrains.annotations.Nullable;
import rx.functions.Func1;

final class HomePageFetchFunc implements Func1<String, HomePageResult> {

    final HomePageVM viewModel;

    HomePageFetchFunc(HomePageVM viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    @Nullable
    public final HomePageResult call(String it) {
        HomeDataRepository repository = HomePageVM.getHomeDataRepository(this.viewModel);
        return repository != null ? repository.getHomePage(this.viewModel.getApplication().getApplicationContext()) : null;
    }

}
