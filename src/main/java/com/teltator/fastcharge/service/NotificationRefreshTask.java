/*
 * Runnable that switches the given service's notification off and then on again.
 * PowerFastChargeService posts it one second after each start command.
 */
package com.teltator.fastcharge.service;

class NotificationRefreshTask implements Runnable {
    final PowerFastChargeService service;

    NotificationRefreshTask(PowerFastChargeService powerfastService) {
        service = powerfastService;
    }

    @Override
    public void run() {
        service.setNotificationEnabled(false);
        service.setNotificationEnabled(true);
    }
}
