/*
 * Empty abstract base for fragment presenters; it declares no members.
 */
package com.brilenix.arzepak.activities.baseActivity.baseFragment

open abstract class BaseFragmentPresenter {
}
