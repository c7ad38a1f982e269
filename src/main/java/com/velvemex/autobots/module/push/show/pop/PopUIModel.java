/*
 * Declares no members of its own and adds nothing to BaseUIModel.
 */
package com.velvemex.autobots.module.push.show.pop;

import com.velvemex.autobots.base.support.binding.BaseUIModel;

public class PopUIModel extends BaseUIModel {
}
