package com.ec.ke.shen;

class ResultDispatchTask implements Runnable {
    final AdRequestTask task;

    final Object result;

    ResultDispatchTask(AdRequestTask task, Object result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        if (task.notifyCallback && task.callback != null) {
            task.callback.onResult(result);
        }
    }
}
