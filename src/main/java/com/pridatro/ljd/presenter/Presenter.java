/*
 * Empty generic base for presenters, bound to a BaseView type.
 */
package com.pridatro.ljd.presenter;

import com.pridatro.ljd.view.BaseView;

public abstract class Presenter<T extends BaseView>{

}
